/*
 * Implements ISharedPreferences over Android's default SharedPreferences for a context, with every
 * method delegating to that one store. Instances come only from the static factory, which picks
 * the default preferences file. Reads return the given default when the key is absent. Each write
 * or removal opens its own editor and commits it with apply().
 */
package ab.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SimpleSharedPreferences implements ISharedPreferences {
    private final SharedPreferences prefs;

    /**
     * Private so callers go through create(), which supplies the default preferences store.
     */
    private SimpleSharedPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Creates the defaults shared preferences
     *
     * @param context {@link Context} necessary for use the {@link android.content.SharedPreferences}
     * @return {@link ISharedPreferences} default shared preferences implementation
     */
    public static ISharedPreferences create(Context context) {
        return new SimpleSharedPreferences(PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Override
    public void clear(String key) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // following read sees the removal.
        prefs.edit().remove(key).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        // Android throws ClassCastException if the key holds a value of another type, such as a
        // long stored with setLong.
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public boolean isSet(String key) {
        // True even if the stored value has a different type from the one a later getter asks for.
        return prefs.contains(key);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public void setInteger(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void setString(String key, String value) {
        // A separate editor per call, so setting several keys means several apply() calls rather
        // than one batch.
        prefs.edit().putString(key, value).apply();
    }
}
