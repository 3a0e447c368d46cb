/*
 * Checks the main screen with the API server running: the folder list merges both loaders, a
 * catalogue row opens its app's store page, and the gallery button opens the gallery only after
 * read permission has been granted.
 */
package zalrevia.clmmobile.com.temaplatestickers.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.TestPLApplication;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities.GalleryViewerActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // The catalogue fragment fetches from the server when its view is created, so the server
        // must already run.
        TestPLApplication.startApi();
    }

    @Test
    public void mainScreenShowsTheFoldersAndTheCatalogueWhoseAppsOpenTheirStorePage() throws Exception {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        final ListView folders = (ListView) activity.findViewById(R.id.folders);
        final ListView catalogue = (ListView) activity.findViewById(android.R.id.list);
        // Runs the main looper until a loader has filled the folder list and the catalogue reply
        // has set its adapter.
        TestPLApplication.idleUntil(() -> folders.getCount() > 0 && catalogue.getAdapter() != null);

        // This app's rows come first: [Christmas Stickers, Stickers, Santa, Snow], so index 3 is
        // Snow.
        assertEquals("Snow", folders.getItemAtPosition(3));
        assertSame(activity.getSupportFragmentManager(), PLApplication.getFragmentManager());
        assertEquals("Stickers de Amor", catalogue.getItemAtPosition(1));
        // Row 1 is the com.example.stickers.love entry; the tap should start ACTION_VIEW on the
        // store Url for that package.
        shadowOf(catalogue).performItemClick(1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stickers.love", store.getDataString());
    }

    @Test
    public void galleryOpensOnTheAppsPicturesFolderOnlyWithReadPermission() {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();

        activity.findViewById(R.id.open_gallery).performClick();
        // Robolectric records the permission request as a started activity; no further activity
        // follows, so the gallery stayed shut.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The read helper's request code.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.open_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewerActivity.class.getName(), gallery.getComponent().getClassName());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The app_name string in this build is "Christmas Stickers", so the gallery folder is that
        // child of Pictures.
        assertEquals(new File(pictures, "Christmas Stickers").getPath(), gallery.getStringExtra("path_gallery"));
    }
}
