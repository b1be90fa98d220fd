/*
 * Serves MediaStore-style queries from an in-memory SQLite table that mirrors the files under the
 * external storage directory. Every read goes through rows, including getType and openFile. rows
 * first drops rows whose file is gone, then walks the storage tree and adds files not yet held,
 * and only then runs the caller's query under a filter built from the URI. onCreate must run
 * first, since it creates the database all methods share. insert, update and delete leave the
 * table as it is.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

/**
 * Test-only: the phone's media store (the provider of MediaStore's "media" authority), which Robolectric leaves
 * out. As a phone's media provider it keeps the files of the shared storage in one SQLite table with MediaStore's
 * columns, scanned again at each query (gone files dropped, new ones added), answers the queries of
 * external/file, external/images/media, external/video/media and external/audio/media (one item: /ID) with
 * their selection, order and limit, gives an item's type and opens its file.
 */
public class PhoneMediaStore extends ContentProvider {

    /**
     * Created in onCreate and held only in memory, so its rows last as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The UNIQUE _data column lets scan's CONFLICT_IGNORE insert skip files already held, so a
        // rescan keeps each file's row and _id; AUTOINCREMENT keeps a pruned row's id from going
        // to a later file.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER,"
                + " duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, date_added INTEGER,"
                + " date_modified INTEGER, date_taken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // With no Bundle every lookup below gives null, meaning no selection, arguments, order or
        // limit.
        args = args == null ? Bundle.EMPTY : args;
        return rows(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This overload carries no limit, so every matching row comes back.
        return rows(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    private Cursor rows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String limit) {
        // Pruning runs before the scan, so an item URI for a removed file matches no row
        // afterwards.
        try (Cursor all = db.query("files", new String[] {"_data"}, null, null, null, null, null)) {
            while (all.moveToNext()) {
                if (!new File(all.getString(0)).exists()) {
                    db.delete("files", "_data=?", new String[] {all.getString(0)});
                }
            }
        }
        // Rows already held are never rewritten: a file changed in place keeps the size and dates
        // of its first scan.
        scan(Environment.getExternalStorageDirectory());
        // the URI's table (images 1, audio 2, video 3, else all files), one item by its id
        List<String> path = uri.getPathSegments();
        // Any segment is checked, not a fixed position: external/images/media/5 gives 1,
        // external/file gives -1.
        int type = path.contains("images") ? 1 : path.contains("audio") ? 2 : path.contains("video") ? 3 : -1;
        // For external/images/media/5 with selection "_size>?" this builds "media_type=1 AND _id=5
        // AND (_size>?)"; "1" is an always-true start that the ANDs can follow, and the
        // parentheses keep an OR in the caller's selection from escaping the type and id filters.
        String where = (type < 0 ? "1" : "media_type=" + type)
                + (uri.getLastPathSegment().matches("\\d+") ? " AND _id=" + uri.getLastPathSegment() : "")
                + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
        Cursor cursor = db.query("files", projection, where, selectionArgs, null, null, sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Adds the folder's files that the table doesn't hold yet (not Android/ nor hidden ones), as the phone's scanner does. */
    private void scan(File dir) {
        // listFiles gives null for a missing or unreadable folder, which is then walked as empty.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            // These checks apply at every depth, so a hidden folder's whole tree is skipped, as is
            // any folder named Android, not only the top one.
            if (file.getName().startsWith(".") || file.getName().equals("Android")) {
                continue;
            } else if (file.isDirectory()) {
                scan(file);
                continue;
            }
            String name = file.getName(), root = Environment.getExternalStorageDirectory().getPath();
            // The extension is the text after the last dot; a name without a dot gives lastIndexOf
            // -1, so the whole lowercased name, e.g. "readme", is looked up.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the image's bounds are read, not its pixels; other types are not decoded at
            // all.
            size.inJustDecodeBounds = true;
            if (mime != null && mime.startsWith("image/")) {
                BitmapFactory.decodeFile(file.getPath(), size);
            }
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_display_name", name);
            row.put("mime_type", mime);
            row.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
            row.put("_size", file.length());
            // BitmapFactory reports -1 when it cannot read the bounds; Math.max turns that into 0.
            row.put("width", Math.max(size.outWidth, 0));
            row.put("height", Math.max(size.outHeight, 0));
            row.put("orientation", 0);
            row.put("duration", 0);
            // Lowercasing first gives paths that differ only in case the same bucket id.
            row.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", file.getParentFile().getName());
            // With root /sdcard, /sdcard/DCIM/Camera/a.jpg gives "DCIM/Camera/"; for /sdcard/a.jpg
            // the parent has 7 characters, fewer than root.length()+1 = 8, so the cut starts at 7,
            // leaving "" and the path "/".
            row.put("relative_path", file.getParent().substring(Math.min(root.length() + 1, file.getParent().length())) + "/");
            // date_added (the scan time) and date_modified are in seconds; date_taken stays in
            // milliseconds.
            row.put("date_added", System.currentTimeMillis() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("date_taken", file.lastModified());
            db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            // Runs the full query, rescan included; only an item URI (numeric last segment) whose
            // row exists yields a type, a collection URI yields null.
            return uri.getLastPathSegment().matches("\\d+") && c.moveToFirst() ? c.getString(0) : null; // an item's type
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            // No row, as for the id of a file removed since its scan, gives FileNotFoundException.
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes through the resolver change nothing; rows come only from the files on storage.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
