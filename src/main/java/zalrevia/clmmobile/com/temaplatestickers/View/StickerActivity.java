/*
 * Builds the main screen from two loaders, a catalogue fragment and a gallery button. Each loader
 * reports a map whose "folder" list replaces this screen's copy for that loader, and the shared
 * adapter is rebuilt from both copies, this app's rows first. The catalogue fragment is added only
 * on first creation. The gallery button checks read permission first and then opens
 * GalleryViewerActivity on the pictures folder named after the app. onCreate also stores the
 * support fragment manager in PLApplication.fragmentManager, where
 * PLApplication.getFragmentManager finds it.
 */
package zalrevia.clmmobile.com.temaplatestickers.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.Loaders.LoadContentStickers;
import zalrevia.clmmobile.com.temaplatestickers.View.Loaders.LoadStickers;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities.GalleryViewerActivity;
import zalrevia.clmmobile.com.temaplatestickers.View.sticker.DownloadStickersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main screen: the sticker folders of this app and of other sticker apps, the way into the
 * gallery, and the catalogue of sticker apps to download.
 */
public class StickerActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<HashMap<String, ArrayList<String>>> {

    /**
     * Loader ids: onCreateLoader picks the loader class by them, and onLoadFinished uses them to
     * decide which of the two lists a result replaces.
     */
    private static final int LOADER_OWN = 0;
    private static final int LOADER_OTHER_APPS = 1;

    /**
     * Latest folders from each loader, kept apart so the second loader to finish does not wipe the
     * first one's rows; both start empty so the first result can be merged before the other
     * arrives.
     */
    private ArrayList<String> own_folders = new ArrayList<>();
    private ArrayList<String> other_folders = new ArrayList<>();
    private ArrayAdapter<String> folders_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Published statically before any fragment work; StickerActivityTest checks that
        // PLApplication.getFragmentManager returns this same manager.
        PLApplication.fragmentManager = getSupportFragmentManager();

        // Starts empty; only onLoadFinished fills it.
        folders_adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.folders)).setAdapter(folders_adapter);

        // The loaders do not start themselves (no onStartLoading), so each load is forced.
        getSupportLoaderManager().initLoader(LOADER_OWN, null, this).forceLoad();
        getSupportLoaderManager().initLoader(LOADER_OTHER_APPS, null, this).forceLoad();

        // After a recreation the fragment manager restores the catalogue fragment itself, so
        // adding it again would put a second one into container_download.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_download, new DownloadStickersFragment()).commit();
        }

        findViewById(R.id.open_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When false, the permission request has been started and the gallery stays shut.
                if (PLApplication.checkForReadExternalStoragePermissions(StickerActivity.this)) {
                    // Public Pictures directory; the gallery folder is a child of it named by the
                    // app_name string.
                    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    Intent intent = new Intent(StickerActivity.this, GalleryViewerActivity.class);
                    // GalleryViewerActivity reads the folder from the "path_gallery" extra.
                    // Example: with app_name "Christmas Stickers" the extra is
                    // <Pictures>/Christmas Stickers.
                    intent.putExtra("path_gallery", new File(pictures, getString(R.string.app_name)).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public Loader<HashMap<String, ArrayList<String>>> onCreateLoader(int id, Bundle args) {
        // Any id other than LOADER_OWN gets the loader of the other apps' providers.
        return id == LOADER_OWN ? new LoadStickers(this) : new LoadContentStickers(this);
    }

    @Override
    public void onLoadFinished(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // Example: if the own loader reports [Christmas Stickers, Stickers, Santa, Snow] and the
        // other loader has not finished, the list shows those four; when the other result arrives
        // it is appended after them.
        if (loader.getId() == LOADER_OWN) {
            own_folders = data.get("folder");
        } else {
            other_folders = data.get("folder");
        }
        // This app's folders first, then the other apps'.
        folders_adapter.clear();
        folders_adapter.addAll(own_folders);
        folders_adapter.addAll(other_folders);
    }

    /**
     * Nothing is released; the two lists keep the last results and the adapter keeps showing them.
     */
    @Override
    public void onLoaderReset(Loader<HashMap<String, ArrayList<String>>> loader) {
    }
}
