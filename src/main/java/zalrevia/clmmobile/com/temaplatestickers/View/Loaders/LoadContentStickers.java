/*
 * Scans the installed apps' content providers in the background and collects sticker sources whose
 * authority contains this app's package prefix, while skipping this app's own provider. For each
 * matching provider, getContentProviders probes three URI shapes and appends matching pairs of
 * entries to two lists. loadInBackground returns those lists in a map under "folder" (display
 * names) and "uri" (content URIs), where index i in one list matches index i in the other. The
 * same entries are also appended to the static lists on PLApplication, which LoadStickers fills
 * too.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String,ArrayList<String>>> {
    /**
     * Filled only in pairs with uri_content_list_2, so both lists always have the same length and
     * line up by index.
     */
    private ArrayList<String> folders_list_2= new ArrayList<String>();
    private ArrayList<String> uri_content_list_2  = new ArrayList<String>();
    /**
     * Holds references to the two lists themselves, so anything added to them later shows through
     * the returned map.
     */
    private  HashMap<String,ArrayList<String>> map2=new  HashMap<String,ArrayList<String>>();

    Context  mContext=null;

  public LoadContentStickers(Context context) {
      super(context);
      mContext=context;
  }

    @Override

    public HashMap<String,ArrayList<String>> loadInBackground() {




        // While the scan has found nothing, each call rescans. Once folders exist, the cached map
        // is returned without appending to PLApplication's lists a second time.
        if(folders_list_2.size()>0){
            return map2;
        }
        getContentProviders();
        PLApplication.folders_list.addAll(folders_list_2);
        PLApplication.uri_content_list.addAll(uri_content_list_2);
        map2.put("folder",folders_list_2);
        map2.put("uri",uri_content_list_2);
        return map2;
    }


    @Override
    protected void onReset() {
        super.onReset();
        // Only stops loading. The fields are not cleared, so a later load on this instance returns
        // the cached map.
        onStopLoading();

    }


    public void getContentProviders(){
        Intent intent = new Intent("zalrevia.clmmobile.com.temaplatestickers.GET_CONTENT_PROVIDER_STICKERS");
        try{
            PackageManager pm = PLApplication.getAppContext().getPackageManager();

            // GET_PROVIDERS is what fills pack.providers. Without it, that array would stay null
            // for every package.
            List<PackageInfo> packs = PLApplication.getAppContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            for (PackageInfo pack : packs) {
                ProviderInfo[] providers = pack.providers;
                // Packages that declare no providers have a null array here, not an empty one.
                if (providers != null) {

                    for (ProviderInfo provider : providers) {



                        // A substring match, so any authority that contains the prefix anywhere
                        // qualifies.
                        if(provider.authority.contains("zalrevia.clmmobile.com.temaplatestickers")) {

                            // skip this app's own provider
                            if(provider.authority.contains("zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas")){
                                continue;
                            }


                            String uri_content="";
                            Cursor cFiles ;
                            // The "/files" shape counts only if the query returns at least one
                            // row. Its label is the owning app's label, not the authority.
                            uri_content="content://"+provider.authority+"/files";
                            cFiles = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
                            if(cFiles!=null) {
                                if(cFiles.getCount()>0){
                                    uri_content_list_2.add(uri_content);
                                    folders_list_2.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                                }
                                cFiles.close();

                            }

                            // This uses the same app label as "/files", so one package can add two
                            // entries with an identical folder name but different URIs.
                            uri_content="content://"+provider.authority+"/stickers/files";
                            Cursor cFilesStickers = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
                            if(cFilesStickers!=null) {

                                if(cFilesStickers.getCount()>0){
                                    uri_content_list_2.add(uri_content);
                                    folders_list_2.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                                }
                                cFilesStickers.close();
                            }

                            uri_content="content://"+provider.authority+"/stickers/folders";
                            Cursor cFolderSticker = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
                            if(cFolderSticker!=null) {

                                if(cFolderSticker.getCount()>0){
                                    int index=cFolderSticker.getColumnIndex("file_name");
                                    while (cFolderSticker.moveToNext()) {
                                        String name=cFolderSticker.getString(index);
                                        uri_content_list_2.add("content://"+provider.authority+"/"+name+"/files");
                                        folders_list_2.add(name);
                                    }
                                }
                                cFolderSticker.close();

                            }
                        }
                    }
                }
            }
        }


        catch (Exception e){
        }
        catch (Throwable t){

        }

    }
}
