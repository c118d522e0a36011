package com.tools.screenshot.ui.common;

import ab.dialogs.RateViewPresenter;
import ab.intents.IntentProvider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.UIComponent;

import javax.inject.Inject;

/**
 * Shown when an edit is done. It saves the edited bitmap as a new image (or, when nothing was
 * changed, takes the image as it is) and then offers to share or delete that image, or to finish
 * editing. What it added or deleted becomes the host activity's result, in ImageResult's form.
 */
public class SaveImageDialog extends DialogFragment implements SaveImageView {
    private static final String ARG_IMAGE = "IMAGE";

    @Inject
    IntentFactory intentFactory;
    @Inject
    IntentProvider intentProvider;
    @Inject
    RateViewPresenter rateViewPresenter;
    @Inject
    Analytics analytics;

    /**
     * The edited bitmap, null when the image was not changed. It is kept in memory only, as a
     * bitmap is too big for the saved state.
     */
    @Nullable
    private Bitmap bitmap;
    /**
     * The image the actions work on: the saved one, or the unchanged original.
     */
    @Nullable
    private Image image;
    private final Intent result = new Intent();
    private SaveImageDialogPresenter presenter;
    private ProgressBar progressBar;
    private TextView message;
    private View rate;
    private View share;
    private View delete;

    public static SaveImageDialog newInstance(@NonNull Image original, @Nullable Bitmap bitmap) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, original);
        final SaveImageDialog dialog = new SaveImageDialog();
        dialog.setArguments(args);
        dialog.bitmap = bitmap;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UIComponent component = DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build();
        component.inject(this);
        presenter = new SaveImageDialogPresenter(this);
        presenter.init(component);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.dialog_save_image, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        message = (TextView) view.findViewById(R.id.message);
        rate = view.findViewById(R.id.rate);
        share = view.findViewById(R.id.share);
        delete = view.findViewById(R.id.delete);
        rate.setOnClickListener(v -> rate());
        share.setOnClickListener(v -> share());
        delete.setOnClickListener(v -> delete());
        view.findViewById(R.id.close).setOnClickListener(v -> finish());

        if (bitmap != null) {
            presenter.save(bitmap);
        } else {
            onImageSaved(getArguments().getParcelable(ARG_IMAGE));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.save)
                .setView(view)
                .create();
    }

    @Override
    public void onImageSaved(@Nullable Image image) {
        this.image = image;
        share.setEnabled(image != null);
        delete.setEnabled(image != null);
        if (image == null) {
            message.setText(R.string.failed_to_save_image);
            analytics.logImageNotSaved("save_dialog");
            return;
        }
        message.setText(R.string.saved_successfully);
        rate.setVisibility(rateViewPresenter.shouldShow() ? View.VISIBLE : View.GONE);
        if (bitmap != null) {
            ImageResult.add(result, ImageResult.EXTRA_ADDED, image);
            getActivity().setResult(Activity.RESULT_OK, result);
            analytics.logSaveImageEvent("edit", "save_dialog");
        }
    }

    @Override
    public void onImageDeletionDone(boolean deleted) {
        if (deleted) {
            ImageResult.add(result, ImageResult.EXTRA_DELETED, image);
            getActivity().setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            Toast.makeText(getActivity(), R.string.op_failed_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHideProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void share() {
        startActivity(intentFactory.share(image));
        analytics.logShareEvent("image", "save_dialog");
    }

    private void delete() {
        presenter.delete(image);
        analytics.logDeleteEvent("image", "save_dialog");
    }

    private void rate() {
        startActivity(intentProvider.openAndroidAppWebPage(getActivity().getPackageName()));
        rateViewPresenter.onRated();
        rate.setVisibility(View.GONE);
        analytics.logContentView("market_page", "rate", "save_dialog");
    }

    /**
     * Editing ends with the dialog: the host activity finishes on the next loop, after the click.
     */
    private void finish() {
        new Handler().post(FinishDialogRunnable.create(this));
    }
}
