/*
 * Editor screen that shows the picture whose path is in the intent's data Uri, so the caller must
 * send a file Uri; GalleryViewerActivity does this with Uri.fromFile.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.sticker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import zalrevia.clmmobile.com.temaplatestickers.R;

/**
 * The sticker editor, opened on the picture file given as the intent's data.
 */
public class StickerManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_management);
        ((ImageView) findViewById(R.id.sticker)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
    }
}
