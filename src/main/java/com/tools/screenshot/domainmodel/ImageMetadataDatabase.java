/*
 * SQLite store of favorite image paths, one row per absolute path in the imagemetadata table. Rows
 * are only inserted with favoritestatus 1 and are deleted to unfavorite, so the presence of a row
 * is what marks a favorite. The static helpers work on a database the caller opened and leave
 * closing to the caller, while refreshFavorites, runWithDatabase and getFavorites close the
 * database they use. Failures are mostly logged and turned into false, null or empty results
 * instead of propagating.
 */
package com.tools.screenshot.domainmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

final class ImageMetadataDatabase extends SQLiteOpenHelper {
    private static final String SCREENSHOT_TABLE_NAME = "imagemetadata";
    private static final String SCREENSHOT_URI_COL_NAME = "uri";
    private static final String SCREENSHOT_FAVORITE_STATUS_COL_NAME = "favoritestatus";

    interface UnitDatabaseOperation extends DatabaseOperation<Boolean> { }

    interface DatabaseOperation<R> {
        @Nullable
        R run(@Nullable SQLiteDatabase db);
    }

    ImageMetadataDatabase(final Context context) {
        super(context, "Images.db", null, 1);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // The path is the primary key, so a path has at most one row and a second insert for it
        // fails.
        db.execSQL("CREATE TABLE imagemetadata(uri TEXT PRIMARY KEY, favoritestatus INTEGER)");
    }

    @Override
    public final void onUpgrade(
        final SQLiteDatabase sqLiteDatabase,
        final int oldVersion,
        final int newVersion
    ) { }


    /**
     * Marks the image as a favorite: if no row with status 1 exists, one is inserted; the flag set
     * on the image reflects the outcome, so an insert that fails or throws leaves it false.
     */
    static void refreshFavorite(final SQLiteDatabase database, final Image image) {
        boolean isFavorite = false;
        try {
            isFavorite = isFavorite(database, image.getAbsolutePath());
            if (!isFavorite) {
                isFavorite = addFavorite(database, image.getAbsolutePath());
            }

        } catch (final Exception e) {
            Timber.e(e);
        }
        image.setIsFavorite(isFavorite);
    }

    /**
     * Opens its own readable database and closes it when done; if opening fails, the images keep
     * their current flags, and a lookup that throws sets only that image to false.
     */
    final void refreshFavorites(final
                                @NonNull
                                @Size(min = 1)
                                Collection<Image> images)
    {
        final SQLiteDatabase db = openReadableDatabase();
        if (db != null) {
            try {
                for (final Image img : images) {
                    boolean isFavorite = false;
                    try {
                        isFavorite = ImageMetadataDatabase.isFavorite(db, img.getAbsolutePath());
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    img.setIsFavorite(isFavorite);
                }
            } finally {
                if (db != null)
                    db.close();
            }
        }
    }

    /**
     * Takes ownership of the database: it is closed after the operation whatever happens, and the
     * operation's result and any exception are dropped after logging; a null database is passed on
     * to the operation.
     */
    static <T> void runWithDatabase(
        final SQLiteDatabase database,
        final DatabaseOperation<T> operation
    ) {
        try {
            operation.run(database);
        } catch (final Exception e) {
            Timber.e(e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    static boolean deleteMetadata(final SQLiteDatabase database, final String path) {
        boolean result = false;
        try {
            int rowsAffected = database.delete("imagemetadata", "uri=?", new String[] {path});
            // True when at least one row matched; a failed delete is logged and reported as false.
            result = rowsAffected > 0;
        } catch (final Exception e) {
            Timber.e(e, "failed to delete image=%s from db", path);
        }

        return result;
    }

    static boolean removeFavorite(final SQLiteDatabase db, final String uri) {
        final String whereClause = String.format("%s=?", SCREENSHOT_URI_COL_NAME);
        final String[] whereArgs = new String[] { uri };

        int rows = 0;
        try {
            rows = db.delete(SCREENSHOT_TABLE_NAME, whereClause, whereArgs);
        } catch (final Exception e) {
            Timber.e(e, "removeFromFavorites failed for path=%s", uri);
        }

        // Exactly one deleted row counts as success; zero rows, meaning the path was not a
        // favorite, or a failed delete returns false.
        return rows == 1;
    }

    @Nullable
    final SQLiteDatabase openWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (final Exception e) {
            Timber.e(e);
        }
        return db;
    }
    
    @Nullable
    private SQLiteDatabase openReadableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (final Exception e) {
            Timber.e(e);
        }
        return db;
    }

    /**
     * Query exceptions are not caught here, so callers wrap this in their own try; only the first
     * matching row is read, and no row means not a favorite.
     */
    static boolean isFavorite(final SQLiteDatabase db, final String uri)     {
        boolean result = false;
        final Cursor cursor = db.query(
                SCREENSHOT_TABLE_NAME,
                new String[]{SCREENSHOT_URI_COL_NAME, SCREENSHOT_FAVORITE_STATUS_COL_NAME},
                "uri=?",
                new String[]{uri},
                null,
                null,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                 int columnIndex = cursor.getColumnIndex(SCREENSHOT_FAVORITE_STATUS_COL_NAME);
                 result = cursor.getInt(columnIndex) == 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static boolean addFavorite(final SQLiteDatabase db, final String uri) {
        final ContentValues contentValues = new ContentValues();

        contentValues.put(SCREENSHOT_URI_COL_NAME, uri);
        contentValues.put(SCREENSHOT_FAVORITE_STATUS_COL_NAME, 1);

        long rowId = -1;
        try {
            rowId = db.insert(SCREENSHOT_TABLE_NAME, null, contentValues);
        } catch (final Exception e) {
            Timber.e(e, "addToFavorites failed for path=%s", uri);
        }

        // SQLiteDatabase.insert returns -1 on failure, which covers a path that already has a row.
        return rowId != -1;
    }

    @NonNull
    public final List<Image> getFavorites() {
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            // Opened writable because rows for missing files are deleted during the scan.
            database = getWritableDatabase();
            String query = "select * from " + SCREENSHOT_TABLE_NAME;
            cursor = database.rawQuery(query, null);

            if (!cursor.moveToFirst() || cursor.getCount() == 0) { //if list of image names in db is empty
                return new LinkedList<>();
            }
            final List<Image> favorites = new ArrayList<>();

            do {
                // The row's favoritestatus is not read; every row whose file still exists becomes
                // a favorite Image.
                final int columnIndex = cursor.getColumnIndex(SCREENSHOT_URI_COL_NAME);
                final String path = cursor.getString(columnIndex);
                File file = new File(path);
                if (file.exists()) {
                    Image item = new Image(file.getAbsolutePath());
                    item.setIsFavorite(true);
                    favorites.add(item);
                } else { //remove entries of images that no longer exist
                    deleteMetadata(database, path);
                }

            } while (cursor.moveToNext());
            return favorites;
        } catch (final Exception e) {
            Timber.e(e, "getFavorites(): failed query=%s", "select * from " + SCREENSHOT_TABLE_NAME);
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null){
                database.close();
            }
        }
    }
}
