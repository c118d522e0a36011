/*
 * Single-line text prompt built on an AppCompat AlertDialog. show inflates the edit field, builds
 * the dialog and shows it. It then replaces the OK handler so that validation decides whether the
 * dialog closes. TextListener hears exactly one of onCancelled or onEntered when the dialog ends.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.StringUtils;

/**
 * Asks for one line of text, such as a new file name. An empty entry is refused: the dialog stays
 * open and shows an error, and the listener hears nothing.
 */
public class EnterTextDialog {

    public void show(@NonNull final Context context, @StringRes int title, @Nullable CharSequence text,
                     @NonNull final TextListener listener) {
        View view = View.inflate(context, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        // A null text leaves the field empty.
        editText.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cancel dismisses without cancelling, so the cancel listener below does
                        // not fire again and onCancelled runs once.
                        listener.onCancelled();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Covers Back and, where allowed, touches outside the dialog.
                        listener.onCancelled();
                    }
                })
                .create();
        dialog.show();
        // Set after show, so that an empty entry does not close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                String entered = editText.getText().toString();
                // Whatever StringUtils counts as empty is refused; the error is shown on the field
                // and the dialog stays open.
                if (StringUtils.isEmpty(entered)) {
                    editText.setError(context.getString(R.string.enter_a_name));
                } else {
                    // dismiss does not trigger the cancel listener, so only onEntered is heard.
                    dialog.dismiss();
                    listener.onEntered(entered);
                }
            }
        });
    }

    /**
     * Callbacks run on the main thread from the dialog's click and cancel handlers.
     */
    public interface TextListener {
        void onCancelled();

        void onEntered(@NonNull String text);
    }
}
