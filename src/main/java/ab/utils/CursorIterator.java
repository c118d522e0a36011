package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Given a cursor resource facilitates the iteration or mapping (creation of collections of type t) without necessity to deal
 * on manipulating semantics about to move to the next row or check if there is a next row. This class also
 * ensures that the cursor resource is closed after any action on the iterator.
 */

public class CursorIterator {

  /**
   * The resource from which we map or iterate records.
   */
  private final @Nullable
  Cursor cursor;

  /**
   * Creates a cursor iterator object based on the given cursor object.
   *
   * @param cursor The cursor object from which we will iterate through.
   */
  public CursorIterator(@Nullable Cursor cursor) {
    // Every collect and get closes the cursor when done, so one instance serves a single call.
    this.cursor = cursor;
  }

  /**
   * Moves the pointer to the first row in case that there is at least one record in the cursor.
   *
   * @return {@code true} if cursor exists and could move to its first record, {@code false} otherwise.
   */
  private boolean moveToFirstRow() {
    // An empty cursor makes moveToFirst return false, so collect returns an empty result and get
    // returns null.
    return this.cursor != null && this.cursor.moveToFirst();
  }

  /**
   * Closes the resource if exists.
   */
  private void closeCursor() {
    if (this.cursor != null) {
      this.cursor.close();
    }
  }

  /**
   * Iterates through the cursor rows and maps a new T for each of the rows.
   *
   * @param mapper Maps a new T object based on the given row.
   * @param <T>    The type of the objects that we want to map from the cursor.
   * @return The mapped objects from cursor rows.
   */
  @NonNull
  public <T> List<T> collect(RowMapper<T> mapper) {
    List<T> list = new ArrayList<>();
    // The finally block closes the cursor even when the mapper throws.
    try {
      if (this.moveToFirstRow()) {
        do {
          // The mapper receives the cursor on the current row and must not move it; the loop
          // advances it with moveToNext, so any extra move skips rows.
          list.add(mapper.map(this.cursor));
        } while (this.cursor.moveToNext());
      }
    } finally {
      this.closeCursor();
    }

    return list;
  }

  /**
   * Iterates through the cursor rows and maps entries objects.
   *
   * @param mapper Maps values from the cursor to entries.
   * @param <K>    The key type for the map.
   * @param <V>    The value type for the map.
   * @return The map created from mapping entries.
   */
  @NonNull
  public <K, V> Map<K, V> collect(EntryMapper<K, V> mapper) {
    Map<K, V> map = new HashMap<>();
    try {
      if (this.moveToFirstRow()) {
        do {
          // nextEntry takes no cursor, so the mapper must read the same cursor it was built
          // around. Repeated keys keep the value from the later row.
          Map.Entry<K, V> entry = mapper.nextEntry();
          map.put(entry.getKey(), entry.getValue());
        } while (this.cursor.moveToNext());
      }
    } finally {
      this.closeCursor();
    }
    return map;
  }

  /**
   * Maps the first row of the cursor, if there is one.
   *
   * @param mapper Maps the class from values inside the cursor.
   * @param <T>    The type that we are going to return from the cursor record fields.
   * @return The value mapped from the first row, or null if the cursor is null or empty.
   */
  public @Nullable
  <T> T get(RowMapper<T> mapper) {
    try {
      // Only the first row is mapped; the remaining rows are ignored.
      return this.moveToFirstRow() ? mapper.map(this.cursor) : null;
    } finally {
      this.closeCursor();
    }
  }

  /**
   * Maps the current row of a cursor to an object, without dealing with the loop semantics.
   */
  public interface RowMapper<T> {

    /**
     * Maps an instance of type T based on the given cursor.
     *
     * @param cursor The cursor from which we can get field information through indexes.
     * @return A new instance of type T.
     */
    T map(Cursor cursor);
  }

  /**
   * For apis where we want to return {@link Map.Entry} when calling {@link CursorIterator#collect(EntryMapper)} we can
   * use this mapper in order to map table fields to either the key or the value.
   *
   * @param <K> The key entry type.
   * @param <V> The value entry type.
   */
  interface EntryMapper<K, V> {
    /**
     * Mapper must get field information from the external {@link Cursor} instance, in order to create and return this
     * method we can use apis of {@link java.util.AbstractMap.SimpleEntry} class which accepts values for assigning key and
     * value for the entry.
     *
     * @return A new {@link java.util.Map.Entry} instance.
     */
    Map.Entry<K, V> nextEntry();
  }
}
