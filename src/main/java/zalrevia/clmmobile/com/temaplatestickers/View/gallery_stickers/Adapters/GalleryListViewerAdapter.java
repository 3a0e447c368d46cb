/*
 * A RecyclerView adapter for the thumbnail strip. Each list entry is a file name resolved against
 * GalleryViewerActivity.path and decoded into a bitmap when it is bound. The row whose index
 * equals selected_item gets a 2dp padding and a border background; every other row is drawn plain.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Adapters;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.R;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.Activities.GalleryViewerActivity;
import zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.ViewHolder.ThumbnailHolder;

import java.util.List;

public class GalleryListViewerAdapter extends RecyclerView.Adapter<ThumbnailHolder> {
     /**
      * Read only while binding, so rows restyle only when they are rebound after this value
      * changes.
      */
     public int selected_item=0;
    private List<String>  list_thumbnails;

    public GalleryListViewerAdapter(List<String> list_thumbnails) {
        // Rejecting null here lets getItemCount and onBindViewHolder use the list without checks.
        if (list_thumbnails == null) {
            throw new IllegalArgumentException("list thumbnails must not be null");
        }
        this.list_thumbnails = list_thumbnails ;


    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ())
                .inflate(R.layout.list_item_thumbnail, parent, false);
       return new  ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(  ThumbnailHolder holder, int position) {

        String uri_thumbnail = list_thumbnails.get(position);

        // Decoding is synchronous during binding. If the file cannot be decoded, decodeFile
        // returns null and the thumbnail is cleared.
        holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(GalleryViewerActivity.path + "/" + uri_thumbnail));
        // The background and padding are reset first because holders are recycled. Without this, a
        // reused row would keep the previous selection border.
        holder.background.setBackgroundResource(0);
        holder.background.setPadding(0,0,0,0);
        if(selected_item==position){
            // Converts 2dp to pixels for the current screen. For example, at density 2.0 this
            // gives 4 px on each side.
            int val_in_pixels=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,  PLApplication.getAppContext().getResources().getDisplayMetrics());
            holder.background.setPadding(val_in_pixels,val_in_pixels,val_in_pixels,val_in_pixels);
            holder.background.setBackgroundResource(R.drawable.border_text);
        }


    }

    @Override
    public int getItemCount() {
        return list_thumbnails.size();
    }


}
