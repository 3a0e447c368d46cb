/*
 * Copies two pictures from the app's assets into a temp folder, renamed a.png and b.png so the
 * sorted order is fixed, and opens the gallery on it through the "path_gallery" extra. The tests
 * check that the strip and the pager follow each other both ways, that a recreated gallery holds
 * one fragment per pane with the wiring still working, and that the share and edit menu actions
 * both act on the picture shown.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Adapters.GalleryListViewerAdapter;
import zalrevia.clmmobile.com.temaplatestickers.View.sticker.StickerManagementActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewerActivityTest {

    private File folder;
    private ActivityController<GalleryViewerActivity> controller;
    private GalleryViewerActivity gallery;
    private ViewPager pager;

    @Before
    public void openGalleryOnTwoPictures() throws Exception {
        // createTempDirectory only uses the name as a prefix, so each test gets a new folder.
        folder = Files.createTempDirectory("Christmas Stickers").toFile();
        // After sorting, star.png sits at position 0 as a.png and christmas_tree.png at position 1
        // as b.png.
        Files.copy(Paths.get("src/main/assets/stickers/files/star.png"), new File(folder, "a.png").toPath());
        Files.copy(Paths.get("src/main/assets/files/christmas_tree.png"), new File(folder, "b.png").toPath());
        Intent intent = new Intent().putExtra("path_gallery", folder.getPath());
        // setup runs create, start and resume, so both fragments and their views exist before the
        // tests touch them.
        controller = Robolectric.buildActivity(GalleryViewerActivity.class, intent).setup();
        gallery = controller.get();
        pager = (ViewPager) gallery.findViewById(R.id.pager);
    }

    @Test
    public void aTapPagesTheViewerAndASwipeMovesTheHighlight() {
        RecyclerView thumbnails = (RecyclerView) gallery.findViewById(R.id.list_thumbnails);
        // The tap highlights thumbnail 1, and the host then pages the viewer to it.
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, pager.getCurrentItem());

        // setCurrentItem fires onPageSelected; idling the main looper runs any posted work before
        // the highlight is read.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((GalleryListViewerAdapter) thumbnails.getAdapter()).selected_item);
    }

    @Test
    public void aRecreatedGalleryHoldsOneFragmentInEachPaneAndATapStillPagesTheViewer() {
        // Recreation restores the fragments from saved state; if the activity added them again
        // each container would hold two.
        gallery = controller.recreate().get();
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.container_list)).getChildCount());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.container_viewer)).getChildCount());

        ((RecyclerView) gallery.findViewById(R.id.list_thumbnails)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The restored fragments must still be wired to the new activity, so the tap still pages
        // the viewer.
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void shareSendsTheShownPictureWithTheShareText() {
        // Page 1 is b.png.
        pager.setCurrentItem(1);
        shadowOf(gallery).clickMenuItem(R.id.action_share);

        // Share starts a chooser, and the ACTION_SEND intent it wraps is in EXTRA_INTENT.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(folder, "b.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // contains rather than equals, so the text may carry more than the share string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(gallery.getString(R.string.share_picture_text)));
    }

    @Test
    public void editOpensTheEditorOnTheShownPictureAndClosesTheGallery() {
        // The pager is still on page 0, which is a.png.
        shadowOf(gallery).clickMenuItem(R.id.action_edit);

        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(StickerManagementActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(folder, "a.png")), edit.getData());
        assertTrue(gallery.isFinishing());
        // Building the editor from the same intent shows that the file Uri it carries decodes into
        // a picture.
        StickerManagementActivity editor = Robolectric.buildActivity(StickerManagementActivity.class, edit).setup().get();
        assertNotNull(((ImageView) editor.findViewById(R.id.sticker)).getDrawable());
    }
}
