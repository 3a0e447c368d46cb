/*
 * Launching App under Robolectric must store the in-app purchase settings in PLApplication's
 * string store, start StickerActivity and finish itself.
 */
package zalrevia.clmmobile.com.flavorstickers;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.View.StickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launchStoresThePurchaseSettingsAndHandsOverToTheMainScreen() {
        App app = Robolectric.buildActivity(App.class).setup().get();

        // Read back through get_string, proving App saved these values during its launch.
        assertEquals("no_ads", PLApplication.get_string("in_app_no_ads_sku"));
        assertEquals(PLApplication.pk_r_p, PLApplication.get_string("pk_r_p"));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The intent App started, read from its shadow, has to target the main screen.
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        // App finishes so that going back from the main screen does not return to it.
        assertTrue(app.isFinishing());
    }
}
