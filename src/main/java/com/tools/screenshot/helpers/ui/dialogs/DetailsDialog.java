/*
 * Dialog fragment for image details. The caller stores the image with setImage before showing the
 * dialog. onCreate injects the clipboard service and analytics and logs a view. onCreateDialog
 * reads the image back from the arguments, formats five labelled lines, and wires the copy button
 * to the clipboard.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.DaggerHelperComponent;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.ImageUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows an image's name, folder, size, resolution and time, and copies its path on request. The
 * image travels in the arguments, so the dialog survives being recreated.
 */
public class DetailsDialog extends DialogFragment {
    /**
     * Arguments key for the parcelled image; setImage and onCreateDialog must use the same one.
     */
    private static final String ARG_IMAGE = "IMAGE";

    @Inject
    ClipboardService clipboardService;

    @Inject
    Analytics analytics;

    /**
     * Replaces any earlier arguments. It must run before the fragment is added, since
     * onCreateDialog reads the image from them.
     */
    public void setImage(Image image) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, image);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new component per dialog, built for the hosting activity, so this runs again each time
        // the fragment is recreated.
        DaggerHelperComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(this);
        // Logged in every onCreate, including after a configuration change.
        analytics.logContentView("dialog", "image_details");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Image image = getArguments().getParcelable(ARG_IMAGE);
        // The default locale only affects formatting; each label comes from resources, and its
        // value sits after ": ".
        String details = String.format(Locale.getDefault(), "%s: %s\n%s: %s\n%s: %s\n%s: %s\n%s: %s",
                getString(R.string.name), image.getName(),
                getString(R.string.path), image.getParent(),
                getString(R.string.size), FileUtils.getSizeString(image),
                getString(R.string.resolution), ImageUtils.getResolution(image),
                getString(R.string.time), FileUtils.getLastModifiedTimeString(getActivity(), image));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.details)
                .setMessage(details)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.copy_path, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label passed to the clipboard is the localised word for path, not
                        // the path itself.
                        clipboardService.copyText(getString(R.string.path), image.getAbsolutePath());
                        Toast.makeText(getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                        analytics.logCopyEvent("image_path");
                    }
                })
                .create();
    }
}
