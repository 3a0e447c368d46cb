/*
 * Shows a gallery as two synchronised fragments: a thumbnail list in container_list and a larger
 * viewer in container_viewer. Both are built from the directory given in the "path_gallery" extra.
 * Each fragment reports a selected position to the activity through its listener interface, and
 * the activity forwards that position to the other fragment. The share and edit menu actions both
 * act on the image the viewer currently reports. The directory is kept in the static path field,
 * which GalleryListViewerAdapter also reads to build thumbnail file paths.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments.ListViewerFragment;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments.ViewerFragment;
import zalrevia.clmmobile.com.temaplatestickers.View.sticker.StickerManagementActivity;

public class GalleryViewerActivity extends AppCompatActivity
                                    implements ListViewerFragment.OnFragmentInteractionListener,
                 ViewerFragment.OnViewerFragmentInteractionListener {
    /**
     * This is static and never reset here, so a launch without the extra reuses the directory from
     * the previous launch.
     */
    public static String path="";

    private ViewerFragment viewer=null;
    private ListViewerFragment list_viewer=null;

    private LinearLayout container_list=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_viewer);

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            if(bundle.containsKey("path_gallery")){
                path=bundle.getString("path_gallery");
            }
        }




        container_list = (LinearLayout) findViewById(R.id.container_list);


        // After a recreation the fragment manager has restored both fragments.
        if(savedInstanceState!=null){
            viewer=(ViewerFragment) getSupportFragmentManager().findFragmentById(R.id.container_viewer);
            list_viewer=(ListViewerFragment) getSupportFragmentManager().findFragmentById(R.id.container_list);
            // Returning here stops a second pair of fragments from being added on top of the
            // restored ones.
            return;
        }
        viewer=ViewerFragment.newInstance(GalleryViewerActivity.path);

        list_viewer=ListViewerFragment.newInstance(GalleryViewerActivity.path);
        FragmentManager fragMan = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMan.beginTransaction();
        // The list and the viewer are added in separate transactions, and their fragments are
        // created before either is committed.
        fragTransaction.add(R.id.container_list, list_viewer);
        fragTransaction.commit();

        fragMan = getSupportFragmentManager();
         fragTransaction = fragMan.beginTransaction();
        fragTransaction.add(R.id.container_viewer, viewer);
        fragTransaction.commit();
    }

    @Override
    public void onViewFragmentInteraction(int position) {
    // The viewer's position moves the list's selection.
    list_viewer.updateViewer(position);
    }

    @Override
    public void onFragmentInteraction(int position) {
    // A tap in the list moves the viewer to the same position.
    viewer.updateViewer(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_gallery, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so share and edit report the event as handled. Other items are left to
        // the superclass.
        boolean bReturn = true;

        int itemid = item.getItemId();

        if (itemid == R.id.action_share) {

            this.shareImage(viewer.getImage ());
        } else if (itemid == R.id.action_edit) {
            edit_sticker(viewer.getImage ());
        } else {
            bReturn = super. onOptionsItemSelected (item);
        }
        return bReturn;
    }

    private void shareImage(Uri theUri ) {
        String shareText = getResources ().getString(R.string.share_picture_text) + " " +
                getResources ().getString(R.string.app_name) + "."  ;
        // The shared link is the string resource with this app's package name appended.
        String appLink = getResources ().getString(R.string.url_app_palmera) + getPackageName () ;
        String message = shareText + "\n " + appLink;

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // NEW_TASK and MULTIPLE_TASK are set on both the share intent and the chooser.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK );
        shareIntent.putExtra( Intent.EXTRA_TEXT , message);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, theUri);
        Intent chooser = Intent.createChooser(shareIntent, "Send to:");
        chooser.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity( chooser );
    }

    private void edit_sticker(Uri uri){
        Intent intent = new Intent(this, StickerManagementActivity.class);
        intent.setData (uri);
       startActivity(intent);
        // Closes the gallery after starting the editor, so pressing back from the editor does not
        // return here.
        finish();
    }
}
