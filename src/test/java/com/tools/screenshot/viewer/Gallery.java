/*
 * Static helpers the images and videos tests share. setUp runs first: it grants storage, points
 * external storage where FileProvider's roots cover the save folders, and registers a share
 * target. png and video then create files with fixed modification times, so lists sorted by time
 * have a known order. tab opens home and a drawer tab and waits for its list, await polls
 * conditions while background work runs, and loaded, pull and row drive refreshing and reaching a
 * list row.
 */
package com.tools.screenshot.viewer;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.MainActivity;

import org.apache.commons.io.FileUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the images and videos tests share: storage granted, the external storage that FileProvider
 * shares from holding Pictures and Movies (as on a device), an app that takes shares, files in the
 * save folders, and the tabs opened from the drawer.
 */
public final class Gallery {
    private Gallery() {
    }

    public static void setUp() {
        final Application app = RuntimeEnvironment.getApplication();
        // Grants both storage permissions so the app's permission checks pass before any file is
        // touched.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sets external storage to the parent of the Pictures directory, so the Pictures and
        // Movies save folders lie under the root FileProvider shares from.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // An activity accepting SEND and SEND_MULTIPLE for any type in the default category, so
        // share choosers have a target to resolve.
        final ComponentName other = new ComponentName("org.example.share", "org.example.share.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        for (String action : new String[]{"android.intent.action.SEND", "android.intent.action.SEND_MULTIPLE"}) {
            final IntentFilter filter = new IntentFilter(action);
            filter.addCategory("android.intent.category.DEFAULT");
            try {
                // addDataType throws a checked exception; it is rethrown as an AssertionError so a
                // bad type fails the test.
                filter.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        }
    }

    /** A red PNG, width x width, modified at the given second. */
    public static File png(File folder, String name, int width, long second) throws Exception {
        // The save folder may not exist yet, so it is created before writing.
        folder.mkdirs();
        final File file = new File(folder, name);
        final Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Seconds are turned into milliseconds; small distinct seconds give the files a fixed
        // order by time.
        file.setLastModified(second * 1000);
        return file;
    }

    /**
     * A copy of a sample video in the video save folder, modified at the given second. Its length
     * is what a device's retriever reads from it, so the host's retriever is told it.
     */
    public static File video(String name, String resource, String durationMs, long second) throws Exception {
        final File file = new File(VideoSaveLocationPreference.getDefaultSaveLocation(), name);
        // The sample is loaded from the test classpath under /video-editor/ and copied into the
        // default video save location.
        FileUtils.copyFile(new File(Gallery.class.getResource("/video-editor/" + resource).toURI()), file);
        file.setLastModified(second * 1000);
        // Robolectric's retriever decodes nothing, so the duration is registered for this exact
        // path and returned when the app asks for it.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return file;
    }

    /** Opens home and the drawer item's tab, and waits for its list. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(long drawerItem) throws Exception {
        final MainActivity home = Home.start();
        Home.click(home, drawerItem);
        // The drawer places the tab in R.id.fragment; the cast trusts the caller to pick T to
        // match the drawer item.
        final T fragment = (T) home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        loaded(fragment.getView().findViewById(R.id.swipe_refresh_layout));
        return fragment;
    }

    /** Idles the main looper until the condition holds, while background work runs. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // At most 500 polls, sleeping 10 ms each so background threads can run, then idling so
        // their posted results reach the main thread; a condition still false after that fails the
        // test.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            Home.idle();
        }
        assertTrue(condition.call());
    }

    /** Lets the loader's background work reach the list, which ends the refresh spinner. */
    public static void loaded(SwipeRefreshLayout layout) throws Exception {
        await(() -> !layout.isRefreshing());
    }

    /** Pulls the list down to refresh, as the layout's gesture does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Sets refreshing first and then calls the private mListener directly, which is the
        // sequence the pull gesture triggers; loaded then waits for the spinner to stop.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        loaded(layout);
    }

    public static View row(RecyclerView list, int position) {
        // Scrolls so the row's view holder gets bound, then idles so layout runs;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        Home.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
