/*
 * Shows one gallery picture as a pager page. The file name travels in the fragment's arguments,
 * while the folder comes from the static GalleryViewerActivity.path, so that path must be set
 * before any page is created. BitmapFactory.decodeFile gives null for a file it cannot decode,
 * which leaves the ImageView empty.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities.GalleryViewerActivity;

/**
 * One page of the viewer: the picture named relative to GalleryViewerActivity.path.
 */
public class ImageFragment extends Fragment {

    /**
     * The name goes into the arguments rather than a field so that it survives when the system
     * recreates the fragment.
     */
    public static ImageFragment newInstance(String name) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.fragment_image, container, false);
        image.setImageBitmap(BitmapFactory.decodeFile(GalleryViewerActivity.path + "/" + getArguments().getString("name")));
        return image;
    }
}
