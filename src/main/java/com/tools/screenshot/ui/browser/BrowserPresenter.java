package com.tools.screenshot.ui.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.ToastUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads addresses into the browser's WebView, remembering the last one, and captures the whole
 * page into an image in the save folder.
 */
public class BrowserPresenter {

    final BrowserView view;

    @Inject StringPreference prefUrl;
    @Inject Analytics analytics;
    @Inject ImageActionHandler imageActionHandler;
    @Inject DomainModel domainModel;
    @Inject IntentFactory intentFactory;

    BrowserPresenter(BrowserView view) {
        this.view = view;
    }

    /**
     * An address without a scheme is completed the way URLUtil.guessUrl does it ("example.com"
     * becomes "http://example.com/"). An empty address loads nothing; one that is still no valid
     * URL loads nothing either and says so. A loaded address is kept for the next visit.
     */
    void loadUrl(String url, WebView webView) {
        if (StringUtils.isEmpty(url) || url.trim().isEmpty()) {
            Timber.d("not loading an empty url");
            return;
        }
        String guessedUrl = URLUtil.guessUrl(url.trim());
        if (!URLUtil.isValidUrl(guessedUrl)) {
            Timber.d("not loading malformed url=%s", url);
            ToastUtils.showShortToast(webView.getContext(), R.string.invalid_url);
            return;
        }
        prefUrl.set(guessedUrl);
        webView.loadUrl(guessedUrl);
    }

    /**
     * Draws the page on the main thread, saves the image off it, and then offers to share the
     * saved image, or reports the failure.
     */
    void captureScreenshot(WebView webView) {
        analytics.logCaptureEvent("web_page", "browser");
        final Bitmap bitmap = drawWholePage(webView);
        if (bitmap == null) {
            view.showCaptureFailedMessage();
            return;
        }
        view.showHideProgressDialog(true);
        Task.callInBackground(() -> domainModel.save(bitmap)).continueWith(task -> {
            view.showHideProgressDialog(false);
            Image image = task.getResult();
            if (image != null) {
                view.onImageSaved(intentFactory.share(image));
            } else {
                Timber.e(task.getError(), "saving the page capture failed");
                view.showCaptureFailedMessage();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The bitmap is as wide as the view and as tall as the whole document (at least the visible
     * part); the activity enabled whole-document drawing, so the WebView draws all of it. Null
     * when the view has no size yet or the page is too large for memory.
     */
    @Nullable
    private static Bitmap drawWholePage(WebView webView) {
        int width = webView.getWidth();
        int height = Math.max(webView.getHeight(), Math.round(webView.getContentHeight() * webView.getScale()));
        if (width <= 0 || height <= 0) {
            Timber.e("web view has no size: width=%d height=%d", width, height);
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            Timber.e(e, "page of width=%d height=%d is too large to capture", width, height);
            return null;
        }
    }

    /**
     * Passes the page's load progress and title on to the view.
     */
    static class ChromeClient extends WebChromeClient {
        private final BrowserView view;

        ChromeClient(BrowserView view) {
            this.view = view;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            view.updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            view.setTitle(title);
        }
    }

    /**
     * Keeps links inside this WebView (the default) and shows the progress bar while a page loads.
     */
    static class ViewClient extends WebViewClient {
        private final BrowserView view;

        ViewClient(BrowserView view) {
            this.view = view;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            view.showProgressBar();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            view.hideProgressBar();
        }
    }
}
