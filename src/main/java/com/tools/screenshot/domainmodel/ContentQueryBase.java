/*
 * Shared base for content-provider lookups keyed on a media source's file-path column. A
 * MediaSource supplies both the content uri and the data column, so each subclass serves one media
 * type. queryPath checks the uri scheme, asks the resolver for only the data column and hands the
 * cursor to readPath, which maps it through DataColumnMapper. deleteByPath builds a
 * single-argument where clause on the same column and passes it to deleteRows.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CursorIterator;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.utils.StringUtils;

import timber.log.Timber;

abstract class ContentQueryBase {
    final Context context;
    final MediaSource source;

    ContentQueryBase(final Context context, final MediaSource mediaSource) {
        // Stored as the application context so this long-lived object does not keep the caller's
        // context alive.
        this.context = context.getApplicationContext();
        this.source = mediaSource;
    }

    /**
     * Rejects every uri whose scheme is not exactly "content", including one with no scheme, since
     * "content".equals(null) is false.
     */
    static void checkContentUri(final Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            throw new IllegalArgumentException(String.format("illegal content uri=%s", uri));
        }
    }

    /**
     * The cursor may be null, for example when a query failed; the mapper reads this object's data
     * column, and the value CursorIterator returns is cast to String.
     */
    final @Nullable String readPath(final @Nullable Cursor cursor) {
        final CursorIterator.RowMapper rowMapper = DataColumnMapper.create(this);
        final CursorIterator cursorIterator = new CursorIterator(cursor);
        return (String) cursorIterator.get(rowMapper);

    }
    final @Nullable String queryPath(final @NonNull Uri uri) {
        checkContentUri(uri);
        final ContentResolver contentResolver = context.getContentResolver();
        final String[] columns= new String[]{ source.getDataColumn() };
        return readPath(contentResolver.query(uri, columns, null, null, null));
    }

    /**
     * The resolver's row count is discarded, so callers cannot tell whether anything was deleted.
     * A provider's refusal is logged and swallowed, as when no row matches.
     */
    final void deleteRows(final @NonNull Uri uri, final String where, final String[] whereArgs) {
        try {
            context.getContentResolver().delete(uri, where, whereArgs);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * A null or empty path is logged and nothing is deleted; otherwise rows whose data column
     * equals the path are removed from the source's content uri.
     */
    final void deleteByPath(final String path) {
        if (StringUtils.isEmpty(path)) {
            Timber.e("data is null or empty");
        } else {
            final String where = source.getDataColumn() + "=?";
            deleteRows(source.getContentUri(), where, new String[]{ path });
        }
    }
}
