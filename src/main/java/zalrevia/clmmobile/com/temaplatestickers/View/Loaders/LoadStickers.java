/*
 * Loads the sticker sources exposed by this app's own provider (the authority ending in
 * app_christmas) in the background. It returns them as the same "folder"/"uri" map of parallel
 * lists that LoadContentStickers produces, and appends them to the static lists on PLApplication.
 * load_folders probes "/files", "/stickers/files" and "/stickers/folders" in that order. Unlike
 * the provider scan, it has no try/catch, so a failing query propagates out of loadInBackground.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String,ArrayList<String>>> {
    private ArrayList<String> folders_list= new ArrayList<String>();
    private ArrayList<String> uri_content_list  = new ArrayList<String>();
    private  HashMap<String,ArrayList<String>>map=new  HashMap<String,ArrayList<String>>();

   Context  mContext=null;

  public LoadStickers(Context context) {
      super(context);
      mContext=context;
  }

    @Override

    public HashMap<String,ArrayList<String>> loadInBackground() {



        // The same caching rule applies: an empty result is retried on the next load, and a
        // non-empty one is returned as is.
        if(folders_list.size()>0){
            return map;
        }
        load_folders();
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);
        map.put("folder",folders_list);
        map.put("uri",uri_content_list);
        return map;
    }


    @Override
    protected void onReset() {
        super.onReset();
        // The lists are kept across a reset, so the next load returns them without querying again.
        onStopLoading();

    }


    public void load_folders(){

        String uri_content="";
        Cursor cFiles ;

        uri_content="content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/files";

        cFiles = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
        // The entry is added only for a non-null cursor that has rows. Its label comes from the
        // app_name string resource.
        if(cFiles!=null && cFiles.getCount()>0){
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add("content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/files");
        }
        // This is separate from the check above, so an empty but non-null cursor still gets
        // closed.
        if(cFiles!=null){
            cFiles.close();
        }
         uri_content="content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/stickers/files";
        Cursor cFilesStickers = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
        if(cFilesStickers!=null) {

            if(cFilesStickers.getCount()>0){
                // The stickers root is labelled with a different string resource from "/files",
                // which keeps the two names apart.
                folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
                uri_content_list.add("content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/stickers/files");
            }
            cFilesStickers.close();
       }

        uri_content="content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/stickers/folders";
        Cursor cFolderSticker = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri_content), null, null, null, null);
        if(cFolderSticker!=null) {

                int index=cFolderSticker.getColumnIndex("file_name");
                while (cFolderSticker.moveToNext()) {
                    String name=cFolderSticker.getString(index);
                    folders_list.add(name);
                    uri_content_list.add("content://zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_christmas/"+name+"/files");
                }
                cFolderSticker.close();


        }


    }


}
