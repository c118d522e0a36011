/*
 * Watches the MediaStore external images table and turns newly added pictures in known screenshot
 * folders into screenshots for ScreenshotTriggersService. Each change notification asks
 * DomainModel for an image added after lastSeenTime. A match whose parent folder is in
 * screenshotDirs advances that time and is passed to the service tagged with TRIGGER; anything
 * else is only logged. Notifications arrive only after registerIfEnabled or setRegistered(true),
 * and lock keeps onChange and updateLastSeenTime from interleaving.
 */
package com.tools.screenshot.screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LatestScreenshotObserver extends ContentObserver {

    public static final String TRIGGER = "buttons_combo";

    private static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    private static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    private static final String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * Compared by exact string with Image.getParent(), so a picture in a deeper subfolder such as
     * Pictures/Screenshots/sub is not treated as a screenshot.
     */
    private static final Set<String> screenshotDirs = new HashSet<>();

    static {
        screenshotDirs.add(externalStorageDir);

        // common paths
        screenshotDirs.add(externalStorageDir + File.separatorChar + "Screenshots");
        screenshotDirs.add(dcimDir + File.separatorChar + "Screenshots");
        screenshotDirs.add(picturesDir + File.separatorChar + "Screenshots");
    }

    private final Object lock = new Object();

    /**
     * Starts at construction time; only onChange and updateLastSeenTime change it, both while
     * holding lock.
     */
    private Long lastSeenTime = System.currentTimeMillis();

    @NonNull
    private final ScreenshotTriggersService service;

    @NonNull
    private final ButtonsComboPreference buttonsComboPreference;

    @NonNull
    private final DomainModel domainModel;

    LatestScreenshotObserver(@NonNull ScreenshotTriggersService service,
                             @NonNull ButtonsComboPreference buttonsComboPreference, @NonNull DomainModel domainModel) {
        // new Handler() binds to the constructing thread's Looper, so change callbacks are
        // delivered on that thread.
        super(new Handler());
        this.service = service;
        this.buttonsComboPreference = buttonsComboPreference;
        this.domainModel = domainModel;

    }

    /**
     * Registers while the preference is on and unregisters when it is off, so the running service
     * follows the buttons combo setting.
     */
    final void registerIfEnabled() {
        setRegistered(buttonsComboPreference.get());
    }

    final void updateLastSeenTime(File file) {
        synchronized (lock) {
            // Moves the threshold one second past the file's modification time, e.g. 50_000 ms
            // becomes 51_000 ms.
            lastSeenTime = file.lastModified() + TimeUnit.SECONDS.toMillis(1);
        }
    }

    final void setRegistered(boolean register) {
        ContentResolver cr = service.getContentResolver();
        if (register) {
            // notifyForDescendants is true, so changes to individual image rows under the content
            // URI also trigger onChange.
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        } else {
            cr.unregisterContentObserver(this);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        synchronized (lock) {
            Image file = domainModel.findImageAddedAfter(service, lastSeenTime);
            if (file != null && screenshotDirs.contains(file.getParent())) {
                // update time since user may take a screenshot again
                lastSeenTime = file.lastModified();
                // pass on the screenshot
                service.onScreenshotTaken(new Screenshoter.Screenshot(file, TRIGGER));
            } else {
                Timber.d("found image=%s", file);
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // onChange never reads the uri, so the older callback forwards with null.
        this.onChange(selfChange, null);
    }
}
