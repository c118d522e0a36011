/*
 * Typed key-value storage contract: read each type with a fallback default, write it, test whether
 * a key is present, and remove a single key.
 */
package ab.preferences;

public interface ISharedPreferences {
    void clear(String key);

    boolean getBoolean(String key, boolean defaultValue);

    int getInteger(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    boolean isSet(String key);

    void setBoolean(String key, boolean value);

    void setInteger(String key, int value);

    void setLong(String key, long value);

    void setString(String key, String value);
}
