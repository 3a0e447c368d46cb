package zalrevia.clmmobile.com.flavorstickers;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.TestPLApplication;
import zalrevia.clmmobile.com.temaplatestickers.View.StickerActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: Robolectric does a phone's part. It creates the application from the
 * manifest, launches App, follows the intent that App starts into the main screen, lets the
 * screen's background work finish and prints what the screen shows.
 * Run: mvn -q clean test -Dtest=AppStart (with the API stand-in of stubs/api running).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        App app = Robolectric.buildActivity(App.class).setup().get();
        // Robolectric records the activity that App starts instead of opening it, so the main
        // screen is built from that intent by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        StickerActivity main = Robolectric.buildActivity(StickerActivity.class, next).setup().get();
        final ListView folders = (ListView) main.findViewById(R.id.folders);
        final ListView catalogue = (ListView) main.findViewById(android.R.id.list);
        // The folders come from the loaders and the catalogue from the server reply, so the wait
        // lasts until both have something.
        TestPLApplication.idleUntil(() -> folders.getCount() > 0 && catalogue.getAdapter() != null);
        // The wait ends once any folder shows, while the other loader may still be running. The
        // pause and the extra idle let its result reach the list.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        System.out.println("== " + main.getTitle() + " ==");
        System.out.println("[" + ((Button) main.findViewById(R.id.open_gallery)).getText() + "]");
        print("Sticker folders:", folders.getAdapter());
        print("Sticker apps to download:", catalogue.getAdapter());
    }

    private static void print(String title, ListAdapter rows) {
        System.out.println(title);
        // A list with no adapter prints only its title.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItem(i));
        }
    }
}
