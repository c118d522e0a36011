/*
 * Dialog button listener that only reports a cancelled rename to the presenter's analytics; it
 * changes no file and no view state.
 */
package com.tools.screenshot.ui.slider;

import android.content.DialogInterface;

final class CancelRenameClickListener implements DialogInterface.OnClickListener {
    private final ImageSliderActivityPresenter presenter;

    private CancelRenameClickListener(ImageSliderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    static DialogInterface.OnClickListener create(ImageSliderActivityPresenter presenter) {
        return new CancelRenameClickListener(presenter);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The "renaming" label tells the analytics which action the user backed out of.
        this.presenter.analytics.logCancelEvent("renaming");
    }
}
