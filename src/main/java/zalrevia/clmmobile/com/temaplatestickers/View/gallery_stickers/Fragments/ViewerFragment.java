/*
 * Pages through a folder's pictures with a ViewPager whose pages come from GalleryViewerAdapter
 * over the sorted file names. A page change, by swipe or by setCurrentItem, is reported to the
 * host activity, which can move the thumbnail highlight, and updateViewer lets the host page the
 * viewer when a thumbnail is tapped. getImage builds the current picture's file Uri from
 * GalleryViewerActivity.path, so that path must be the folder given as this fragment's argument.
 * The host must implement OnViewerFragmentInteractionListener.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities.GalleryViewerActivity;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Adapters.GalleryViewerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Pages through the pictures of a folder; a swipe tells the activity.
 */
public class ViewerFragment extends Fragment {

    public interface OnViewerFragmentInteractionListener {
        void onViewFragmentInteraction(int position);
    }

    private OnViewerFragmentInteractionListener mListener;
    private ViewPager pager;
    private List<String> files;

    public static ViewerFragment newInstance(String path) {
        ViewerFragment fragment = new ViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The names of the files in path, sorted, so that both fragments give a position the same
     * picture.
     */
    public static List<String> listFiles(String path) {
        // File.list gives null when the path is not a directory or cannot be read, which becomes
        // an empty list here.
        String[] names = new File(path).list();
        List<String> list = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
        // File.list has no fixed order, so sorting gives both fragments the same positions.
        // Example: [b.png, a.png] becomes [a.png, b.png], making a.png position 0. Natural String
        // order puts upper case before lower case.
        Collections.sort(list);
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnViewerFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because getImage maps the pager's current index back to a file name.
        files = listFiles(getArguments().getString("path"));
        pager = (ViewPager) inflater.inflate(R.layout.fragment_viewer, container, false);
        // The pages are nested inside this fragment, so they belong to the child fragment manager.
        pager.setAdapter(new GalleryViewerAdapter(getChildFragmentManager(), files));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager also fires this when setCurrentItem moves to another page, so a page
                // change made through updateViewer is reported to the host as well.
                mListener.onViewFragmentInteraction(position);
            }
        });
        return pager;
    }

    public void updateViewer(int position) {
        pager.setCurrentItem(position);
    }

    /** The picture shown now. */
    public Uri getImage() {
        // Example: on page 1 of [a.png, b.png] this gives the file Uri of <path>/b.png.
        return Uri.fromFile(new File(GalleryViewerActivity.path, files.get(pager.getCurrentItem())));
    }
}
