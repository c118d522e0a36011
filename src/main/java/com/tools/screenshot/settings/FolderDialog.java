/*
 * Builds and shows a single-line text dialog prefilled with the current path. On OK the trimmed
 * text becomes a File handed to the listener; Cancel and blank input call nothing. The dialog
 * returned is already showing.
 */
package com.tools.screenshot.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

/**
 * Asks for the path of a folder, starting from the current one. The app has no folder browser, so
 * the path is typed; an empty entry changes nothing.
 */
public final class FolderDialog {

    public interface Listener {
        void onFolderEntered(@NonNull File folder);
    }

    private FolderDialog() {
    }

    public static AlertDialog show(@NonNull Context context, @StringRes int title,
                                   @NonNull String currentPath, @NonNull final Listener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setText(currentPath);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming turns whitespace-only input such as "   " into an empty string,
                        // which the check below then drops, and strips stray spaces around a real
                        // path.
                        final String path = editText.getText().toString().trim();
                        if (!path.isEmpty()) {
                            // The folder is neither checked nor created here; the listener decides
                            // what to do with it.
                            listener.onFolderEntered(new File(path));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
