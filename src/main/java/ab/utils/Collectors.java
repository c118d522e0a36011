/*
 * Reads a Cursor into a SimpleArrayMap, a List or a single value, applying caller functions to
 * each row. The work runs through CursorVisitor subclasses, which move to the first row, call
 * onRow, and then close the cursor. As a result, the cursor cannot be reused after any of these
 * calls. A null cursor gives an empty map, an empty list, or null.
 */
package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to get certain values from a {@link Cursor}
 */

public final class Collectors {
    private Collectors() {
    }

    @NonNull
    public static <K, V> SimpleArrayMap<K, V> collect(Cursor cursor, final Function<Cursor, K> key,
                                                      final Function<Cursor, V> value) {
        final SimpleArrayMap<K, V> map = new SimpleArrayMap<>();

        new CursorVisitor.ForEachRow(cursor) {
            @Override
            final void onRow(@NonNull Cursor row) {
                // SimpleArrayMap.put replaces an existing key, so when two rows produce the same
                // key, the later row's value wins.
                map.put(key.apply(row), value.apply(row));
            }
        }.execute();

        return map;
    }

    @NonNull
    public static <T> List<T> collect(Cursor cursor, final Function<Cursor, T> function) {
        final List<T> list = new ArrayList<>();

        new CursorVisitor.ForEachRow(cursor) {
            @Override
            final void onRow(@NonNull Cursor row) {
                list.add(function.apply(row));
            }
        }.execute();

        return list;
    }

    @Nullable
    public static <T> T get(Cursor cursor, final Function<Cursor, T> function) {
        final List<T> list = new ArrayList<>();

        // FirstRow calls onRow for the first row only, so the function runs at most once.
        new CursorVisitor.FirstRow(cursor) {
            @Override
            final void onRow(@NonNull Cursor row) {
                list.add(function.apply(row));
            }
        }.execute();

        // Null when the cursor is null or has no rows, and also when the function itself returned
        // null for the first row.
        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }
}
