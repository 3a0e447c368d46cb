package zalrevia.clmmobile.com.temaplatestickers;

import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's PLApplication: gives the device the Android id that a phone has, and clears the
 * Parse SDK's and PLApplication's static state, which outlive one application in a test JVM.
 */
public class TestPLApplication extends PLApplication {

    private static HttpServer api;

    @Override
    public void onCreate() {
        // Set before super.onCreate(), which reads this id to register the device.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        try {
            // Parse keeps its plugins in statics that a second application in the same JVM would
            // find already set. The private reset methods clear them so that super.onCreate() can
            // initialise Parse again.
            Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(null);
            Class<?> corePlugins = Class.forName("com.parse.ParseCorePlugins");
            Method getInstance = corePlugins.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Method resetCore = corePlugins.getDeclaredMethod("reset");
            resetCore.setAccessible(true);
            resetCore.invoke(getInstance.invoke(null));
        } catch (ReflectiveOperationException e) {
            // If a reset method cannot be found, the application fails to start instead of running
            // on stale Parse state.
            throw new IllegalStateException(e);
        }
        // PLApplication's static lists also survive from the previous test, so they are emptied
        // before super.onCreate() fills them.
        listPackages = new ArrayList<>();
        folders_list.clear();
        uri_content_list.clear();
        super.onCreate();
    }

    /** Starts the API stand-in of stubs/api, at the address of R.string.api_palmera_address. */
    public static synchronized void startApi() throws IOException {
        if (api == null) {
            // Port 8088 must match R.string.api_palmera_address. Calling this again while the
            // server runs does nothing.
            api = ApiServer.start(8088, Paths.get("stubs/api/catalogue.txt"));
        }
    }

    public static synchronized void stopApi() {
        // Call this only after startApi(), because api is null otherwise.
        api.stop(0);
        api = null;
    }

    /**
     * Runs what the app's background threads post to the main looper until done answers true,
     * for at most ten seconds.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // 200 rounds of 50 ms make ten seconds at most. When time runs out the method returns
        // without error, and the caller's assertions report the failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
