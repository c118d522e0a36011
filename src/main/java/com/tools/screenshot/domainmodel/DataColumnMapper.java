/*
 * Row mapper that reads the owning query's data column from the cursor's current row as a String;
 * the column name is looked up on each call, so it always follows the repository's MediaSource.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CursorIterator;

import android.database.Cursor;

final class DataColumnMapper
    implements CursorIterator.RowMapper
{
    private final ContentQueryBase repository;

    private DataColumnMapper(final ContentQueryBase repository) {
        this.repository = repository;
    }

    static CursorIterator.RowMapper create(final ContentQueryBase repository) {
        return new DataColumnMapper(repository);
    }

    @Override
    public final Object map(final Cursor cursor) {
        final String columnName = repository.source.getDataColumn();
        return cursor.getString(cursor.getColumnIndex(columnName));
    }
}
