package zalrevia.clmmobile.com.temaplatestickers.Model.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shares the sticker pictures in the app's assets, one row per entry in the column file_name:
 * /files (assets/files), /stickers/files (assets/stickers/files), /stickers/folders (the folders
 * under assets/stickers/folders) and /NAME/files (the pictures of folder NAME).
 */
public class ShareAssets extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Nothing to prepare, because the assets are listed again on every query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getPath() begins with "/", so dropping one character turns "/stickers/folders" into
        // "stickers/folders", an asset path.
        String dir = uri.getPath().substring(1);
        // "files" and anything under "stickers/" are asset paths as they stand.
        if (!dir.equals("files") && !dir.startsWith("stickers/")) {
            // Any other path names a folder by its first segment: "/Santa/files" lists
            // "stickers/folders/Santa". The rest of the path is not read.
            dir = "stickers/folders/" + uri.getPathSegments().get(0);
        }
        // Some hosts (Robolectric) list a folder's whole tree: a row is one entry of the folder itself.
        Set<String> names = new LinkedHashSet<>();
        try {
            for (String name : getContext().getAssets().list(dir)) {
                names.add(name.split("/")[0]);
            }
        } catch (IOException e) {
            // A folder that cannot be listed answers null, not an empty cursor, so callers must
            // check for null.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"file_name"});
        for (String name : names) {
            cursor.addRow(new Object[]{name});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
