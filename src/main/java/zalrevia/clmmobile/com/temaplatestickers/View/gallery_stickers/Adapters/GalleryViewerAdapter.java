/*
 * A ViewPager adapter that creates an ImageFragment for each entry in the list it is given.
 * FragmentStatePagerAdapter keeps only nearby pages as live fragments and saves the state of the
 * others, which suits long galleries.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments.ImageFragment;

import java.util.List;

public class GalleryViewerAdapter extends FragmentStatePagerAdapter {

    private List<String>  list_viewers;

    public GalleryViewerAdapter(FragmentManager fm, List<String> list_views) {
        super(fm);

        // The list is required because getCount and getItem read it without checks. The message
        // names thumbnails, but this list holds the pager's entries.
        if (list_views == null) {
            throw new IllegalArgumentException("list thumbnails must not be null");
        }
        this.list_viewers = list_views ;
    }

    @Override
    public int getCount() {
        return list_viewers.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each request, and the pager decides when to ask again.
        return ImageFragment.newInstance(list_viewers.get(position));
    }
}
