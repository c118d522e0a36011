/*
 * Builds and starts intents for sharing files, video and text, composing email, viewing video or
 * web pages, and picking an image. Most builders check the intent with resolveActivity and return
 * null when no installed app can handle it, leaving null handling to callers such as start and
 * ImageUtils.startChooser. putShareText is the single place where optional message text is
 * attached.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.tools.screenshot.R;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public final class IntentUtils {

    public static final String MIME_TYPE_VIDEO_MP4 = "video/mp4";

    @Nullable
    private static Intent resolveIntent(Context context, Intent intent) {

        // Returns the intent only when the package manager finds an activity that can handle it.
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    static Intent createShareFileIntent(Context context, File file, String message) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        putShareText(shareIntent, message);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.tools.screenshot.fileprovider", file));
        shareIntent.setType("image/*");

        return resolveIntent(context, shareIntent);
    }

    static Intent createShareMultipleIntent(Context context, ArrayList<Uri> files, String message) {

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        putShareText(intent, message);

        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
        // The Uris are added unchanged as a parcelable list under EXTRA_STREAM.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.setType("image/*");

        return resolveIntent(context, intent);
    }

    private static void putShareText(Intent intent, String message) {
        // Null or empty messages are skipped so that no empty EXTRA_TEXT is added; the premium
        // share path relies on this.
        if (message != null && !message.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
    }

    @Nullable
    public static Intent getEmailIntent(@NonNull Context context, @Nullable String subject, @Nullable String body) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@samplestudio.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        // Null when no installed app handles the send.
        return emailIntent.resolveActivity(context.getPackageManager()) == null
                ? null
                : emailIntent;
    }

    @Nullable
    public static Intent getShareVideoIntent(@NonNull Context context, @NonNull Uri video, @Nullable String promotionalText) {

        Intent intent = null;

        if ("file".equals(video.getScheme())) {
            Uri fileUri = FileUtils.getUri(context, new File(video.getPath()));
            if (fileUri != null) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType(MIME_TYPE_VIDEO_MP4);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                putShareText(intent, promotionalText);
            }
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(MIME_TYPE_VIDEO_MP4);
            intent.putExtra(Intent.EXTRA_STREAM, video);
            putShareText(intent, promotionalText);
        }

        return intent;
    }

    @Nullable
    public static Intent getViewVideoIntent(@NonNull Context context, @NonNull Uri video) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(video, MIME_TYPE_VIDEO_MP4);
        final boolean hasApp = intent.resolveActivity(context.getPackageManager()) != null;

        // The chooser wrapper is created only after the plain view intent resolves; otherwise the
        // method returns null.
        return hasApp ? Intent.createChooser(intent, null) : null;
    }

    @Nullable
    public static Intent intentPickImage(@NonNull Context context) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        return resolveIntent(context, intent);
    }

    public static void shareText(@NonNull Context context, @NonNull String text) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        final boolean hasApp = intent.resolveActivity(context.getPackageManager()) != null;
        if (hasApp) {
            context.startActivity(intent);
        } else {
            Timber.d("Can not share text");
        }
    }

    /**
     * Pairs with the nullable builders: a null intent shows the no-suitable-app toast, a null
     * context does nothing, and startActivity exceptions are not caught here.
     */
    public static void start(Context context, @Nullable Intent intent) {
        if (context != null) {
            if (intent != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.showShortToast(context, R.string.no_suitable_app_found);
            }
        }
    }

    public static void viewAndroidAppInPlayStore(Context context, String packageName) {
        viewWebPage(context, String.format("%s%s", "market://details?id=", packageName));
    }

    public static void viewWebPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // URLs that no app can open are dropped without notice; startActivity failures are only
        // logged.
        intent = resolveIntent(context, intent);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

}
