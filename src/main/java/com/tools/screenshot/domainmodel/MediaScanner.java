/*
 * Keeps the system media store in step with files the app writes or removes. scanFile first hands
 * the path to the ScreenshotManager's ignore call. When VersionUtils.isKitkatOrAbove() is true it
 * then asks MediaScannerConnection to scan the path; otherwise it broadcasts a media-mounted
 * intent for all of external storage. removeFromMediaStore deletes media-store rows by file path,
 * and both methods use the application Context captured at construction.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.VersionUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;

import timber.log.Timber;

public class MediaScanner {
    private final MediaScannerConnection.OnScanCompletedListener scanListener
            = new MediaScannerConnection.OnScanCompletedListener() {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            // A null uri means the scan did not produce a media-store entry, so a per-file scan
            // broadcast is sent as a second attempt.
            if (uri == null) {
                Uri fileUri = Uri.fromFile(new File(path));
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                context.sendBroadcast(scanIntent);
            }
            Timber.d("path=%s uri=%s", path, uri);
        }
    };
    private final Context context;
    final ScreenshotManager screenshotManager;

    MediaScanner(Context context, ScreenshotManager screenshotManager) {
        // The scanner is a singleton, so it keeps the application Context rather than any Activity
        // it was given.
        this.context = context.getApplicationContext();
        this.screenshotManager = screenshotManager;
    }

    final void removeFromMediaStore(Uri uri, String filename) {
        String[] params = new String[1];
        params[0] = filename;
        // A row matches only when its DATA column equals filename exactly, so the argument must be
        // the same full path stored in the media store; delete errors are logged and swallowed.
        String where = MediaStore.MediaColumns.DATA + "=?";
        try {
            context.getContentResolver().delete(uri, where, params);
        }
        catch (Exception e) {
            Timber.e(e);
        }
    }

    final void scanFile(String path) {
        if (StringUtils.isEmpty(path)) {
            Timber.e("path is empty");
            return;
        }

        screenshotManager.ignore(path);

        if (VersionUtils.isKitkatOrAbove()) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, scanListener);
        } else {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            Uri scanUri = Uri.fromFile(Environment.getExternalStorageDirectory());
            scanIntent.setData(scanUri);
            try {
                context.sendBroadcast(scanIntent);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
