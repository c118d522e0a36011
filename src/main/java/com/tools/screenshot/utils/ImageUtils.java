/*
 * Image actions on screenshot files: share, edit, open, print, set as, and reading pixel
 * dimensions. Each action first turns the File into a Uri through FileUtils.getUri, or builds a
 * share intent through IntentUtils, and then starts an activity, usually behind a chooser. A null
 * Uri or a missing handler ends the action with a log or a toast instead of an exception. Shares
 * by non-premium users carry the promotional text built by getShareMessage.
 */
package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class ImageUtils {

    private static String getShareMessage(Context context, boolean isPremiumUser) {

        // Premium users get null, which putShareText in IntentUtils skips, so their shares carry
        // no text; other users get the download string, the app name and a link joined by spaces.
        return isPremiumUser ? null
                : String.format(
                        Locale.getDefault(),
                        "%s %s %s",
                        context.getString(R.string.download),
                        context.getString(R.string.app_name),
                        "https://link.samplestudio.example/app"
                );
    }

    private static void startChooser(Context context, Intent shareIntent, String title) {
        // A null intent means IntentUtils found no app to handle it, and then the call does
        // nothing.
        if (shareIntent != null) {
            Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();
            Intent chooserIntent = Intent.createChooser(shareIntent, title);
            // NEW_TASK is needed because the context may not be an Activity.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context.getApplicationContext(), R.string.no_suitable_app_found, Toast.LENGTH_SHORT).show();
                Timber.e(e);
            }
        }
    }

    public static String getResolution(File currentFile) {

        BitmapFactory.Options resultImagePreviewOption = new BitmapFactory.Options();
        // Only the image header is decoded, which fills outWidth and outHeight without allocating
        // a bitmap; e.g. a 1080 by 1920 image gives "1080 x 1920".
        resultImagePreviewOption.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(currentFile.getAbsolutePath(), resultImagePreviewOption);

        return resultImagePreviewOption.outWidth + " x " + resultImagePreviewOption.outHeight;
    }

    @Nullable
    public static Intent getShareIntent(Context context, File file, boolean isPremiumUser) {

        Intent intent = IntentUtils.createShareFileIntent(
                context,
                file,
                getShareMessage(context, isPremiumUser)
        );

        return intent;
    }

    public static void onEdit(@Nullable Activity activity, @Nullable File file, int requestCode) {

        // Returns early when there is no activity or ab.utils.ActivityUtils.isActive reports it
        // inactive, so no chooser is launched from it.
        if (activity == null || !ab.utils.ActivityUtils.isActive(activity)) {
            Timber.d("activity is not active");
            return;
        }

        Uri uri = FileUtils.getUri(activity, file);
        if (uri == null) {
            Timber.e("uri is null for image=%s", file);
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the chosen editor open a FileProvider content Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // The editor's result comes back to the activity's onActivityResult under requestCode.
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void open(@Nullable Context context, @Nullable File image) {

        if (context == null || image == null) {
            Timber.e("context=%s or image=%s is null", context, image);
            return;
        }

        Uri path = FileUtils.getUri(context, image);
        if (path == null) {
            Timber.e("uri is null for image=%s", image);
            return;
        }

        Intent photoIntent = new Intent(Intent.ACTION_VIEW);
        photoIntent.setDataAndType(path, "image/*");
        photoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(photoIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), R.string.no_suitable_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static void print(Context context, File file) {

        Uri uri = FileUtils.getUri(context, file);
        if (uri == null) {
            Timber.e("uri=null for imageFile=%s", file);
            return;
        }

        Intent intent = new Intent(context, PrintDialogActivity.class);
        intent.setDataAndType(uri, "image/*");
        // The file name goes to PrintDialogActivity in the "title" extra; a null file never
        // reaches this line because getUri already returned null.
        intent.putExtra("title", FileUtils.getFileName(file));

        context.startActivity(intent);
    }

    public static void setAs(Activity activity, File file) {

        Uri photoUri = FileUtils.getUri(activity, file);
        if (photoUri == null) {
            Timber.e("uri=null for imageFile=%s", file);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(photoUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ATTACH_DATA asks the user to pick an app that takes the image, through a chooser titled
        // with the set_as string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.set_as)));
    }

    public static void share(Context context, File file, boolean isPremiumUser) {

        // getShareIntent returns null when no app handles the share, and startChooser then does
        // nothing.
        Intent shareIntent = getShareIntent(context, file, isPremiumUser);
        String title = context.getString(R.string.share);
        startChooser(context, shareIntent, title);
    }

    /**
     * The Uris are passed on as given, unlike share, which converts a File through FileProvider.
     */
    public static void shareImages(Context context, ArrayList<Uri> imageUris, boolean isPremiumUser) {

        Intent intent = IntentUtils.createShareMultipleIntent(
                context,
                imageUris,
                getShareMessage(context, isPremiumUser)
        );

        startChooser(context, intent, context.getString(R.string.share));
    }

}
