package com.tools.screenshot.ui.common;

import ab.commands.AsyncCommand;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.UIComponent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Saves the edited bitmap and deletes images for the save dialog, through the async commands, and
 * reports both back to the dialog on the main thread.
 *
 * The command listeners are SaveBitmapListener (save) and DeleteImageListener (delete).
 */
public class SaveImageDialogPresenter implements ImageActions {
    final WeakReference<SaveImageView> viewReference;
    @Inject
    @Named(CommandsModule.SAVE_BITMAP)
    AsyncCommand<Bitmap, Void, Image> commandSaveBitmap;
    @Inject
    @Named(CommandsModule.DELETE_IMAGE)
    AsyncCommand<Image, Void, Boolean> commandDeleteImage;

    SaveImageDialogPresenter(@NonNull SaveImageView view) {
        viewReference = new WeakReference<>(view);
    }

    /**
     * Must run before save or delete, because both commands are injected.
     */
    void init(@NonNull UIComponent component) {
        component.inject(this);
        commandSaveBitmap.setListener(new SaveBitmapListener(this));
        commandDeleteImage.setListener(new DeleteImageListener(this));
    }

    @Override
    public void save(Bitmap bitmap) {
        commandSaveBitmap.setModel(bitmap);
        commandSaveBitmap.execute();
    }

    @Override
    public void delete(Image image) {
        commandDeleteImage.setModel(image);
        commandDeleteImage.execute();
    }
}
