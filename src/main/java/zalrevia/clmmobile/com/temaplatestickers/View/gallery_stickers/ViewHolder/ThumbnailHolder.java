package zalrevia.clmmobile.com.temaplatestickers.View.gallery_stickers.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import zalrevia.clmmobile.com.temaplatestickers.R;

/**
 * One thumbnail of the strip; background carries the highlight of the selected one.
 */
public class ThumbnailHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public View background;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        // The views are looked up once per holder, not on every bind. A layout without the ids
        // thumbnail or background leaves these fields null.
        thumbnail = itemView.findViewById(R.id.thumbnail);
        background = itemView.findViewById(R.id.background);
    }
}
