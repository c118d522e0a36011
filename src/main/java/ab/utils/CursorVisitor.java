package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;

/**
 * Visits a cursor positioned on its first row and closes it afterwards.
 */

abstract class CursorVisitor {
    private final Cursor cursor;

    /**
     * Private, so only the nested subclasses can extend this class.
     */
    private CursorVisitor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Called with the cursor moved to its first row.
     */
    abstract void visit(@NonNull Cursor cursor);

    /**
     * Visits the cursor if it has rows, then closes it.
     */
    final void execute() {
        // A null cursor visits nothing. An empty cursor is still closed.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                visit(cursor);
            }
            cursor.close();
        }
    }

    abstract static class ForEachRow extends CursorVisitor {
        ForEachRow(Cursor cursor) {
            super(cursor);
        }

        abstract void onRow(@NonNull Cursor cursor);

        @Override
        final void visit(@NonNull Cursor cursor) {
            // A do-while is used because execute already moved to the first row. The loop stops
            // when moveToNext passes the last row.
            do {
                onRow(cursor);
            } while (cursor.moveToNext());
        }
    }

    abstract static class FirstRow extends CursorVisitor {
        FirstRow(Cursor cursor) {
            super(cursor);
        }

        abstract void onRow(@NonNull Cursor cursor);

        @Override
        final void visit(@NonNull Cursor cursor) {
            // Only the first row is handed to onRow.
            onRow(cursor);
        }
    }
}
