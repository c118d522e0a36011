/*
 * Wraps the deletion of one path from the image metadata table as an operation for
 * ImageMetadataDatabase.runWithDatabase, which supplies the open database and closes it
 * afterwards; run reports whether any row was removed.
 */
package com.tools.screenshot.domainmodel;

import android.database.sqlite.SQLiteDatabase;

final class DeleteMetadataOperation
    implements ImageMetadataDatabase.UnitDatabaseOperation
{
    private final ImageMetadataDatabase database;
    private final String path;

    DeleteMetadataOperation(final ImageMetadataDatabase database, final String path) {
        this.database = database;
        this.path = path;
    }

    @Override
    public final Boolean run(final SQLiteDatabase db) {
        return ImageMetadataDatabase.deleteMetadata(db, path);
    }
}
