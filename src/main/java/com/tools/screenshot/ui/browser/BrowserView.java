package com.tools.screenshot.ui.browser;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * The browser screen as its presenter and web clients see it.
 */
interface BrowserView {
    void hideProgressBar();

    void showProgressBar();

    /**
     * @param progress the page's load progress, 0 to 100
     */
    void updateProgress(int progress);

    void showHideProgressDialog(boolean show);

    /**
     * @param share shares the saved capture of the page
     */
    void onImageSaved(@NonNull Intent share);

    void showCaptureFailedMessage();

    /**
     * Shows the loaded page's title; an activity already has this method.
     */
    void setTitle(CharSequence title);
}
