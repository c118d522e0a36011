/*
 * Stands in for the media store provider and answers only deletes by exact data path: install
 * registers it under MediaStore.AUTHORITY, tests fill paths, and the domain model's deletes remove
 * entries from it. Query, insert, getType and update return null or 0.
 */
package com.tools.screenshot.domainmodel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store for tests: the paths it has indexed and the deletes by path that the
 * domain model makes. (Robolectric's own fake refuses deletes by selection.)
 */
public final class MediaStoreFixture extends ContentProvider {
    public final List<String> paths = new ArrayList<>();

    public static MediaStoreFixture install() {
        // Creating the provider with an authority registers it for that authority in Robolectric's
        // content resolver.
        return Robolectric.buildContentProvider(MediaStoreFixture.class).create(MediaStore.AUTHORITY).get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if ((MediaStore.MediaColumns.DATA + "=?").equals(selection)) {
            // Removes every matching entry and returns 1 if any was removed; any other selection
            // removes nothing and returns 0.
            return paths.removeAll(Arrays.asList(selectionArgs)) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
