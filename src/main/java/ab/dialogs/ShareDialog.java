/*
 * Shows a two-item list: the first item calls onInvite, the second sends the message through the
 * system share chooser and then calls onShare. Builder keeps the message and an optional listener;
 * show builds and displays the dialog at once.
 */
package ab.dialogs;

import ab.utils.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

/**
 * Asks how to tell others about the app: invite them, or share a message through another app.
 */
public final class ShareDialog {

    /**
     * Not instantiable; only the nested Builder is used.
     */
    private ShareDialog() {
    }

    /**
     * What the user chose. Sharing has already started when onShare is called; inviting is left to
     * the listener.
     */
    public interface Listener {
        void onInvite();

        void onShare();
    }

    public static class Builder {
        /**
         * Used only to load strings; the dialog itself is attached to the activity passed to show.
         */
        private final Context context;
        private final String message;
        @Nullable
        private Listener listener;

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public Builder withListener(@Nullable Listener listener) {
            this.listener = listener;
            return this;
        }

        public void show(@NonNull final Activity activity) {
            // The item order fixes the meaning of which: 0 is invite, anything else is share.
            final CharSequence[] choices = {context.getString(R.string.invite), context.getString(R.string.share)};
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.share)
                    .setItems(choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // Without a listener, choosing invite only closes the dialog.
                                if (listener != null) {
                                    listener.onInvite();
                                }
                            } else {
                                share(activity);
                            }
                        }
                    })
                    .show();
        }

        private void share(Activity activity) {
            final Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, message);
            // createChooser makes the system ask every time instead of using a default share
            // target; the chooser title reuses the share string.
            activity.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
            if (listener != null) {
                listener.onShare();
            }
        }
    }
}
