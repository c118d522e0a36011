/*
 * An in-app browser screen built from a URL field, a progress bar and a WebView, with menu actions
 * to capture the page, copy, share or refresh the URL, go forward, stop loading, or hand the URL
 * to another browser. The activity is the BrowserView of its BrowserPresenter, so the presenter
 * calls back into it to show progress, report a saved image or report a failed capture. The
 * presenter exists from field initialisation, but its dependencies arrive only when onCreate runs
 * the component injection, which has to come before anything reads presenter.prefUrl or
 * presenter.analytics. Each callback that touches views first checks ActivityUtils.isActive.
 */
package com.tools.screenshot.ui.browser;

import ab.utils.ActivityUtils;
import ab.utils.SafeProgressDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.StringUtils;

import timber.log.Timber;

public class BrowserActivity
        extends BackNavigableActivity
        implements TextView.OnEditorActionListener, BrowserView {

    /**
     * ButterKnife fills these bound views in onCreate, after setContentView, so they are null
     * before that point.
     */
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.url)
    EditText editTextUrl;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Created with the activity as its context; onDestroy dismisses it so no dialog outlives the
     * screen.
     */
    private final SafeProgressDialog progressDialog = new SafeProgressDialog(this);

    /**
     * Package-visible so CaptureClickListener can start a capture; its injected fields stay null
     * until the injection in onCreate.
     */
    final BrowserPresenter presenter = new BrowserPresenter(this);

    @Override
    public void hideProgressBar() {
        setViewVisibility(progressBar, View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's page history first and leaves the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole-document drawing switch exists from API 21 and has to be set before any
        // WebView is created, so it runs ahead of setContentView; a failure is only logged and the
        // screen still opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
        // A new component is built on every onCreate, so its single-instance objects live as long
        // as this activity instance.
        DaggerBrowserComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);

        setContentView(R.layout.activity_browser);

        ButterKnife.bind(this);

        editTextUrl.setOnEditorActionListener(this);

        // The field shows the stored URL first and is replaced below if another app supplied one.
        editTextUrl.setText(presenter.prefUrl.get());

        webView.setWebChromeClient(new BrowserPresenter.ChromeClient(presenter.view));
        webView.setWebViewClient(new BrowserPresenter.ViewClient(presenter.view));
        webView.getSettings().setJavaScriptEnabled(true);

        // A URL handed over by another app takes precedence over the last stored one
        Intent intent = getIntent();
        // The intent's data URI wins; when there is none, shared text in EXTRA_TEXT is used; with
        // neither, externalUrl stays null.
        String externalUrl = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                externalUrl = data.toString();
            } else {
                externalUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }

        // An external URL is loaded, shown in the field and logged as "external"; otherwise the
        // stored URL is loaded and no load event is logged.
        if (!StringUtils.isEmpty(externalUrl)) {
            presenter.loadUrl(externalUrl, webView);
            editTextUrl.setText(externalUrl);
            presenter.analytics.logLoadUrl("external");
        } else {
            presenter.loadUrl(presenter.prefUrl.get(), webView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.browser, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_browser);
        // The action-bar icon for opening an outside browser is tinted white.
        menuItem.setIcon(DrawableUtils.getColoredDrawable(this, R.drawable.ic_language_black_24dp, Color.WHITE));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the WebView destroyed before the superclass tears the
        // activity down.
        progressDialog.dismiss();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Loads the typed URL and returns true only when it decides to submit; an empty field always
     * returns false, so the editor keeps its default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String url = editTextUrl.getText().toString();
        if (!StringUtils.isEmpty(url)) {
            boolean submit;
            switch (actionId) {
                // Search, Next and Done from the soft keyboard always submit; for example,
                // pressing Done with "abc" in the field loads "abc" and logs "user_entered".
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_DONE:
                    submit = true;
                    break;
                default:
                    submit = false;
                    // With any other action id the decision rests on the raw key event, and a held
                    // Shift never submits.
                    if (keyEvent != null && !keyEvent.isShiftPressed()) {
                        switch (keyEvent.getAction()) {
                            case KeyEvent.ACTION_DOWN:
                            case KeyEvent.KEYCODE_ENTER:
                                submit = true;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
            if (submit) {
                presenter.loadUrl(url, webView);
                presenter.analytics.logLoadUrl("user_entered");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onImageSaved(@NonNull Intent share) {
        // The snackbar is shown and the share intent started only while the activity is still
        // active.
        if (ActivityUtils.isActive(this)) {
            Snackbar.make(coordinatorLayout, R.string.saved_successfully, Snackbar.LENGTH_SHORT).show();
            startActivity(share);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu id is marked handled and may log an analytics event; unknown ids go to
        // the superclass.
        boolean eventHandled = false;

        int menuItemId = item.getItemId();
        if (menuItemId == R.id.action_capture) {
            presenter.captureScreenshot(webView);
            eventHandled = true;
        } else if (menuItemId == R.id.action_copy) {
            String url = editTextUrl.getText().toString();
            // An empty field skips the clipboard and the snackbar, but the copy event is still
            // logged and the item is still treated as handled.
            if (!StringUtils.isEmpty(url)) {
                ClipboardManager clipboardManager = (ClipboardManager) coordinatorLayout.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(url, url));
                Snackbar.make(coordinatorLayout, R.string.copied, Snackbar.LENGTH_SHORT).show();
            }
            presenter.analytics.logCopyEvent("url");
            eventHandled = true;
        } else if (menuItemId == R.id.action_refresh) {
            // Refresh loads the text currently in the field, so an edited but unsubmitted URL is
            // loaded here.
            presenter.loadUrl(editTextUrl.getText().toString(), webView);
            presenter.analytics.logLoadUrl("refresh");
            eventHandled = true;
        } else if (menuItemId == R.id.action_share) {
            IntentUtils.shareText(this, editTextUrl.getText().toString());
            presenter.analytics.logShareEvent("url", "browser_menu_item");
            eventHandled = true;
        } else if (menuItemId == R.id.action_forward) {
            // Forward moves only when there is a next page, but the event is logged either way.
            if (webView.canGoForward()) {
                webView.goForward();
            }
            presenter.analytics.logGoForward();
            eventHandled = true;
        } else if (menuItemId == R.id.action_stop) {
            webView.stopLoading();
            presenter.analytics.logStopLoadingWebPage();
            eventHandled = true;
        } else if (menuItemId == R.id.action_browser) {
            String url = editTextUrl.getText().toString();
            if (!StringUtils.isEmpty(url)) {
                IntentUtils.viewWebPage(this, url);
            }
            presenter.analytics.logContentView("url", "external_browser");
            eventHandled = true;
        } else {
            eventHandled = super.onOptionsItemSelected(item);
        }

        return eventHandled;
    }

    @Override
    public void showCaptureFailedMessage() {
        if (ActivityUtils.isActive(this)) {
            // The snackbar's retry action runs the capture again through CaptureClickListener.
            Snackbar.make(coordinatorLayout, R.string.failed_to_save_image, Snackbar.LENGTH_LONG)
                    .setAction(R.string.try_once_more, CaptureClickListener.create(this))
                    .show();
        }
    }

    @Override
    public void showHideProgressDialog(boolean show) {
        // Both showing and dismissing are skipped while the activity is not active.
        if (ActivityUtils.isActive(this)) {
            if (show) {
                progressDialog.showIndeterminate(R.string.working);
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showProgressBar() {
        setViewVisibility(progressBar, View.VISIBLE);
    }

    @Override
    public void updateProgress(int progress) {
        if (ActivityUtils.isActive(this)) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Shared by showProgressBar and hideProgressBar, so neither changes visibility after the
     * activity stops being active.
     */
    private void setViewVisibility(View view, int visibility) {
        if (ActivityUtils.isActive(this)) {
            view.setVisibility(visibility);
        }
    }
}
