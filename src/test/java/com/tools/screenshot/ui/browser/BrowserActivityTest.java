/*
 * Exercises BrowserActivity on small local HTML files written to the app's cache folder, asserting
 * on what the shadow WebView was asked to load rather than on any rendered page. open builds the
 * activity from an intent and runs its full start-up; go types an address into the URL field,
 * fires the Done editor action and drains the main looper so posted work has run before the
 * asserts. The tests cover the menu actions, a capture saved to the save folder and shared, and
 * which typed addresses are refused, completed or reused.
 */
package com.tools.screenshot.ui.browser;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.BaseGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser screen as the drawer or another app opens it, on pages of this machine. Robolectric's
 * WebView has no engine: it records the addresses it is given, never fetches or draws a page, and
 * reports a load to the clients (with the address as the title) only when told to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a page whose title and body are its file name and returns its file URI string; the
     * WebView only records that address.
     */
    private String page(String name) throws Exception {
        final File page = new File(app.getCacheDir(), name);
        Files.write(page.toPath(), ("<html><head><title>" + name + "</title></head><body>" + name + "</body></html>").getBytes());
        return Uri.fromFile(page).toString();
    }

    private static BrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static void go(BrowserActivity activity, String url) {
        activity.editTextUrl.setText(url);
        activity.editTextUrl.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Anything the editor action posted to the main thread must run before the caller checks
        // the WebView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsATypedUrlAndRunsTheMenu() throws Exception {
        final String first = page("first.html");
        final String second = page("second.html");
        final BrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse(first)));
        final ShadowWebView webView = shadowOf(activity.webView);
        // The data of an ACTION_VIEW intent is loaded as soon as the activity starts.
        assertEquals(first, webView.getLastLoadedUrl());

        // Runs the page-load callbacks the shadow holds for the WebView clients, so the activity
        // has seen a finished load before the typed address.
        webView.performSuccessfulPageLoadClientCallbacks();
        go(activity, second);
        assertEquals(second, webView.getLastLoadedUrl());
        assertEquals(second, activity.getTitle());
        // A finished load leaves the progress at 100 with the bar hidden.
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Clearing the title first proves the refresh set it again rather than leaving the old
        // value.
        activity.setTitle(null);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, activity.getTitle());

        // back steps through the page history before it leaves; forward goes ahead only when it can
        webView.pushEntryToHistory(first);
        // Two history entries give back a page to return to, so back steps back instead of
        // finishing.
        webView.pushEntryToHistory(second);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.action_forward);
        // After one step back there is a single page ahead, so two clicks yield one goForward
        // call.
        shadowOf(activity).clickMenuItem(R.id.action_forward);
        assertEquals(1, webView.getGoForwardInvocations());
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_stop));

        shadowOf(activity).clickMenuItem(R.id.action_copy);
        // Copy puts the current address, not the page text, on the clipboard.
        assertEquals(second, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        final Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(second, share.getStringExtra(Intent.EXTRA_TEXT));

        // Registers a second activity that handles file VIEW intents, so "open in browser" has an
        // app to resolve to.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        final ComponentName otherBrowser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(otherBrowser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(otherBrowser, filter);
        shadowOf(activity).clickMenuItem(R.id.action_browser);
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The handed-off intent carries the current address as its data.
        assertEquals(Uri.parse(second), view.getData());
    }

    /**
     * A capture of a WebView with no size fails and offers a retry. The host's WebView never takes
     * the frame its parent lays out (the engine would), so the test sets that frame before the
     * retry, which then saves an image of the view in the save folder and opens the share.
     */
    @Test
    public void capturesThePageIntoTheSaveFolder() throws Exception {
        // On a device the Pictures folder lies in the external storage that FileProvider shares
        // from; Robolectric keeps them apart, and FileProvider keeps the roots an earlier test saw.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A text share from another app opens the shared address, the same path a SEND intent from
        // outside takes.
        final BrowserActivity activity = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, page("page.html")));
        shadowOf(activity).clickMenuItem(R.id.action_capture);
        shadowOf(Looper.getMainLooper()).idle();
        // The first capture fails because the WebView still has zero width and height, and the
        // snackbar offers try_once_more as its action.
        final View retry = activity.findViewById(R.id.snackbar_action);
        assertEquals(app.getString(R.string.try_once_more), ((TextView) retry).getText().toString());

        // Gives the view a frame equal to its measured size so the retry has something to draw.
        activity.webView.setRight(activity.webView.getMeasuredWidth());
        activity.webView.setBottom(activity.webView.getMeasuredHeight());
        retry.performClick();
        // The save finishes asynchronously, so this polls up to 500 times at 10 ms, about 5 s,
        // draining the main looper each time until the share starts.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        final Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // Exactly one file must land in the save folder, and the shared URI must name it.
        final File[] saved = new BaseGraph(app).screenshotSettings.get().saveLocation().listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        final byte[] bytes = Files.readAllBytes(saved[0].toPath());
        final Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The saved image is the view's full size, here the frame set before the retry.
        assertEquals(activity.webView.getWidth(), image.getWidth());
        assertEquals(activity.webView.getHeight(), image.getHeight());
    }

    /**
     * Nothing loads from an empty field or an address that stays invalid; an address without a
     * scheme is completed, and the drawer's plain intent loads the last address loaded.
     */
    @Test
    public void handlesEmptyMalformedAndIncompleteUrls() throws Exception {
        final String first = page("first.html");
        final BrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse(first)));
        final ShadowWebView webView = shadowOf(activity.webView);

        // An empty field and one of only spaces both leave the last loaded address unchanged.
        go(activity, "");
        go(activity, "   ");
        assertEquals(first, webView.getLastLoadedUrl());
        // The port is out of range, so the address stays invalid even after completion; nothing
        // loads and invalid_url is shown.
        go(activity, "127.0.0.1:99999999999/page.html");
        assertEquals(first, webView.getLastLoadedUrl());
        assertEquals(app.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());

        go(activity, "127.0.0.1:8000/page.html");
        assertEquals("http://127.0.0.1:8000/page.html", webView.getLastLoadedUrl());
        // A plain intent with no data, as the drawer sends, loads the last address loaded in an
        // earlier instance and shows it in the field.
        final BrowserActivity fromDrawer = open(new Intent(app, BrowserActivity.class));
        assertEquals("http://127.0.0.1:8000/page.html", shadowOf(fromDrawer.webView).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:8000/page.html", fromDrawer.editTextUrl.getText().toString());
    }
}
