/*
 * Calls loadInBackground directly on the test thread, without a LoaderManager. Each loader returns
 * a map with a "folder" list of display names and a "uri" list of content Uris; the first test
 * relies on entries at the same index matching. The first test reads this app's own ShareAssets
 * provider; the second registers ShareAssets again under another authority as if an installed app
 * owned it, and checks that only that app's provider is listed.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.Loaders;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    @Test
    public void ownProviderGivesTheAppsPicturesLooseStickersAndEachFolder() {
        // Reads this app's provider synchronously, as the loader would on its worker thread.
        HashMap<String, ArrayList<String>> map = new LoadStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        // The app's pictures under the app name, the loose stickers as "Stickers", then one entry
        // per folder.
        assertEquals("[Christmas Stickers, Stickers, Santa, Snow]", map.get("folder").toString());
        // Index 2 is Santa. ShareAssets rewrites a path whose first segment is neither "files" nor
        // "stickers/..." to stickers/folders/<segment>, which here lists santa.png alone.
        Cursor santa = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(map.get("uri").get(2)), null, null, null, null);
        assertTrue(santa.moveToNext());
        assertEquals("santa.png", santa.getString(santa.getColumnIndex("file_name")));
        // ShareAssets keeps one row per first path segment, so a folder listed as a whole tree
        // still gives one row.
        assertEquals(1, santa.getCount());
    }

    @Test
    public void otherStickerAppsAreListedAndThisAppsOwnProviderIsSkipped() {
        ProviderInfo provider = new ProviderInfo();
        // An authority other than this app's own, so the loader treats the provider as another
        // app's.
        provider.authority = "zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider.ShareAssets.app_halloween";
        provider.packageName = "com.example.stickers.halloween";
        provider.name = ShareAssets.class.getName();
        // Registers the provider under that authority; it serves this app's assets, hence Santa
        // and Snow below.
        Robolectric.buildContentProvider(ShareAssets.class).create(provider);
        PackageInfo pack = new PackageInfo();
        pack.packageName = provider.packageName;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = provider.packageName;
        pack.applicationInfo.nonLocalizedLabel = "Halloween Stickers";
        pack.providers = new ProviderInfo[]{provider};
        // The package manager now reports the package together with its provider.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pack);

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        // The other app's label names its pictures and its loose stickers, the folders follow, and
        // this app's own provider adds nothing.
        assertEquals("[Halloween Stickers, Halloween Stickers, Santa, Snow]", map.get("folder").toString());
        for (String uri : map.get("uri")) {
            // Every Uri points at the other app's authority, which shows that the own provider was
            // skipped.
            assertTrue(uri, uri.startsWith("content://" + provider.authority + "/"));
        }
    }
}
