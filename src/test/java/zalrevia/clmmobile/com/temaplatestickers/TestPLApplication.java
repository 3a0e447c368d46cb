package zalrevia.clmmobile.com.temaplatestickers;

import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's PLApplication: gives the device the Android id that a phone has, and clears the
 * Parse SDK's static state, which outlives one application in a test JVM.
 */
public class TestPLApplication extends PLApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        try {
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
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Runs what the app's background threads post to the main looper until done answers true,
     * for at most ten seconds.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
