/*
 * Shows the thumbnails of a folder in a horizontal RecyclerView and keeps a highlight on the
 * selected one. The file list comes from ViewerFragment.listFiles, so position n here and in the
 * pager is the same picture. A tap first moves the highlight through updateViewer and then reports
 * the position to the host activity, which can page the viewer. The host also calls updateViewer
 * when the pager is swiped. The host activity must implement OnFragmentInteractionListener, and
 * updateViewer may only run after onCreateView has built the list and adapter.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Adapters.GalleryListViewerAdapter;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.ViewHolder.ThumbnailHolder;

/**
 * The thumbnail strip of a folder; a tap highlights a thumbnail and tells the activity.
 */
public class ListViewerFragment extends Fragment {

    /**
     * Implemented by the host activity; receives the tapped position.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position);
    }

    private OnFragmentInteractionListener mListener;
    private RecyclerView list_thumbnails;
    private GalleryListViewerAdapter adapter;

    public static ListViewerFragment newInstance(String path) {
        ListViewerFragment fragment = new ListViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement the listener.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list_thumbnails = (RecyclerView) inflater.inflate(R.layout.fragment_list_viewer, container, false);
        list_thumbnails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The same sorted list that ViewerFragment builds, so positions match between the strip
        // and the pager.
        adapter = new GalleryListViewerAdapter(ViewerFragment.listFiles(getArguments().getString("path"))) {
            @Override
            public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The click listener is set once per holder at creation, not on every bind; the
                // row is read through getAdapterPosition at click time, so a recycled holder
                // reports the row it currently shows.
                final ThumbnailHolder holder = super.onCreateViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // The highlight moves before the host is told, so the strip is already
                        // right when the host pages the viewer.
                        updateViewer(position);
                        mListener.onFragmentInteraction(position);
                    }
                });
                return holder;
            }
        };
        list_thumbnails.setAdapter(adapter);
        return list_thumbnails;
    }

    /** Moves the highlight to position and scrolls to it. */
    public void updateViewer(int position) {
        adapter.selected_item = position;
        // Rebinds every row, so the previously highlighted row is redrawn as well as the new one.
        adapter.notifyDataSetChanged();
        // Brings a selection made from the pager into view when it lies off screen.
        list_thumbnails.scrollToPosition(position);
    }
}
