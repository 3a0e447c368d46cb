/*
 * Checks PLApplication against the local API server: the catalogue fetched at application start,
 * the device id registered on the Parse installation, a single empty reply when the server is
 * down, tracker reuse and the permission helpers. TestPLApplication resets the static state before
 * each application start, and startApi does nothing when the server is already up, so the server
 * started here can be shared across classes.
 */
package zalrevia.clmmobile.com.temaplatestickers;

import android.Manifest;
import android.app.Activity;

import com.google.android.gms.analytics.Tracker;
import com.parse.ParseInstallation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import palmeralabs.com.modulegoogle.PLGoogleAnalytics.PLGoogleAnalytics;
import zalrevia.clmmobile.com.temaplatestickers.View.StickerActivity;
import zalrevia.clmmobile.com.temaplatestickers.View.sticker.DownloadStickersFragment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PLApplicationTest {

    /**
     * The application fetches the catalogue in its onCreate, which Robolectric runs before each
     * test, so the server must be up before the first test.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        TestPLApplication.startApi();
    }

    @Test
    public void appStartRegistersTheDeviceAndKeepsTheCatalogueOfAppsNotInstalled() throws Exception {
        // Nothing here asks for the catalogue; the fetch begun at application start fills
        // listPackages, and idleUntil runs the main looper until it does or ten seconds pass.
        TestPLApplication.idleUntil(() -> !PLApplication.listPackages.isEmpty());

        List<String> packages = new ArrayList<>();
        for (DownloadStickersFragment.PackageName pn : PLApplication.listPackages) {
            packages.add(pn.packageName + " " + pn.appName);
        }
        // The catalogue entries in the order the server's catalogue gives them.
        assertEquals("[com.example.stickers.halloween Halloween Stickers, com.example.stickers.love Stickers de Amor]",
                packages.toString());
        // The same Android id that TestPLApplication.onCreate writes into the secure settings.
        assertEquals("9774d56d682e549c", ParseInstallation.getCurrentInstallation().getString("id_device"));
    }

    @Test
    public void withTheServerDownTheListenerGetsAnEmptyListOnce() throws Exception {
        // Stopped first so the request below fails.
        TestPLApplication.stopApi();
        final List<List<DownloadStickersFragment.PackageName>> calls = new ArrayList<>();
        try {
            PLApplication.getPackages(new PLApplication.loadData() {
                @Override
                public void loaded(ArrayList<DownloadStickersFragment.PackageName> lista) {
                    calls.add(lista);
                }
            });
            TestPLApplication.idleUntil(() -> !calls.isEmpty());
            // The pause and extra idle let a second callback arrive if one were posted, so the
            // count below proves there is exactly one.
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        } finally {
            // Restarted in finally so the following tests, and classes sharing the static server,
            // find it up even if this one fails.
            TestPLApplication.startApi();
        }
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).isEmpty());
    }

    @Test
    public void trackerIsKeptPerNameAndConfiguredFromTheXml() {
        Tracker tracker = PLApplication.getTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER);

        // A second request with the same name returns the same instance.
        assertSame(tracker, PLApplication.getTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER));
        // "&tid" holds the tracking id, which comes from the tracker's XML configuration.
        assertEquals("UA-00000000-1", tracker.get("&tid"));
    }

    @Test
    public void permissionHelpersRequestWhatIsNotGrantedAndAnswerTrueOnceGranted() {
        // Robolectric grants no runtime permissions by default, so each helper must request and
        // answer false.
        Activity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();

        assertFalse(PLApplication.checkForWriteExternalStoragePermissions(activity));
        // Each helper uses its own request code: 100 for write, 101 for read, 102 for camera.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(PLApplication.checkForReadExternalStoragePermissions(activity));
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(PLApplication.checkForCameraPermissions(activity));
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once the application's shadow grants them, each helper answers true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(PLApplication.checkForWriteExternalStoragePermissions(activity));
        assertTrue(PLApplication.checkForReadExternalStoragePermissions(activity));
        assertTrue(PLApplication.checkForCameraPermissions(activity));
    }
}
