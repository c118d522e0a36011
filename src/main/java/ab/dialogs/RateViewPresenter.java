/*
 * Keeps one preferences flag: shouldShow stays true until onRated writes it, and nothing here
 * clears it.
 */
package ab.dialogs;

import ab.preferences.ISharedPreferences;

/**
 * Remembers whether the user went to rate the app, so the invitations to rate stop once they did.
 */
public class RateViewPresenter {
    private static final String KEY_RATED = "PREF_RATED";
    private final ISharedPreferences preferences;

    public RateViewPresenter(ISharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean shouldShow() {
        // A missing key reads as false, so a new install shows the invitation.
        return !preferences.getBoolean(KEY_RATED, false);
    }

    public void onRated() {
        preferences.setBoolean(KEY_RATED, true);
    }
}
