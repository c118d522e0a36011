/*
 * A click listener that runs the presenter's screenshot capture on the activity's WebView.
 */
package com.tools.screenshot.ui.browser;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {

    private final BrowserActivity activity;

    private CaptureClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    static View.OnClickListener create(BrowserActivity activity) {
        return new CaptureClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Reads the activity's presenter and webView fields when the click happens.
        activity.presenter.captureScreenshot(activity.webView);
    }
}
