/*
 * Handles the confirm button of the rename dialog. It builds a target Image in the same directory
 * from the typed base name plus the original extension, then moves the file off the UI thread. The
 * move runs as a MoveImageCallable in a background task, and its RenameContinuation runs on the UI
 * thread to hide loading and report the outcome to the view.
 */
package com.tools.screenshot.ui.slider;

import android.content.DialogInterface;
import android.widget.EditText;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.util.concurrent.Callable;

final class RenameClickListener implements DialogInterface.OnClickListener {
    private final ImageSliderActivityPresenter presenter;
    private final Image image;
    private final String originalName;
    /**
     * Index in originalName where the extension starts, for example 4 in "shot.png", so that
     * substring(4) keeps ".png".
     */
    private final int extensionStart;
    private final EditText textField;

    private RenameClickListener(ImageSliderActivityPresenter presenter, EditText textField, Image image, String originalName, int extensionStart) {
        this.presenter = presenter;
        this.textField = textField;
        this.image = image;
        this.originalName = originalName;
        this.extensionStart = extensionStart;
    }

    static DialogInterface.OnClickListener create(ImageSliderActivityPresenter presenter, EditText textField, Image image, String originalName, int extensionStart) {
        return new RenameClickListener(presenter, textField, image, originalName, extensionStart);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String value = textField.getText().toString();
        // Empty input does nothing: no move and no analytics event.
        if (!StringUtils.isEmpty(value)) {
            // Example: the path /pics/shot.png, the input "trip" and extensionStart 4 give the
            // directory /pics and the name "trip.png".
            String originalAbsolutePath = image.getAbsolutePath();
            // keep the directory and the original extension, replace only the base name
            Image targetImage = new Image(originalAbsolutePath.substring(0, originalAbsolutePath.lastIndexOf(File.separatorChar)), value + originalName.substring(extensionStart));
            Callable move = MoveImageCallable.create(presenter, image, targetImage);
            Continuation completion = RenameContinuation.create(presenter, image, targetImage);
            // Loading is shown before the task starts; the continuation hides it again.
            presenter.viewRef.get().showLoading();
            // Running on UI_THREAD_EXECUTOR puts the continuation on the main thread, whether the
            // move succeeded or failed.
            Task.callInBackground(move).continueWith(completion, Task.UI_THREAD_EXECUTOR);
            // The event is logged once the task starts, before the move has finished.
            presenter.analytics.logRenameEvent("image");
        }
    }
}
