/*
 * Creates a two-button rating dialog whose positive button opens the store page through
 * IntentProvider, records the rating through RateViewPresenter so later invitations stop, and logs
 * an analytics view.
 */
package ab.dialogs;

import ab.intents.IntentProvider;
import ab.utils.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot.analytics.Analytics;

/**
 * Builds the dialog that asks the user to rate the app; "rate" opens the app's store page.
 */
public class RateDialogBuilder {
    private final RateViewPresenter presenter;
    private final IntentProvider intentProvider;
    private final Analytics analytics;

    public RateDialogBuilder(RateViewPresenter presenter, IntentProvider intentProvider, Analytics analytics) {
        this.presenter = presenter;
        this.intentProvider = intentProvider;
        this.analytics = analytics;
    }

    /**
     * Builds the dialog even when the user has already rated, as an explicit request to rate
     * does.
     */
    @NonNull
    public AlertDialog buildForcibly(@NonNull final Activity activity) {
        // Returns the dialog without showing it; the caller calls show. Cancel has no listener, so
        // it only dismisses.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.rate)
                .setMessage(R.string.rate_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity, not the application context, starts the intent, so no
                        // new-task flag is needed.
                        activity.startActivity(intentProvider.openAndroidAppWebPage(activity.getPackageName()));
                        // Marked as rated as soon as the page is opened, whether or not the user
                        // then rates.
                        presenter.onRated();
                        analytics.logContentView("market_page", "rate");
                    }
                })
                .create();
    }
}
