/*
 * Command whose model is a Bitmap. Execution passes it to the one-argument DomainModel.save and
 * returns the Image that call gives back.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import android.graphics.Bitmap;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import java.io.IOException;

/**
 * Saves a bitmap as a new file in the screenshot folder, in the screenshot format. Null when it
 * could not be written.
 */
final class SaveBitmapCommand extends AbstractCommand<Bitmap, Void, Image> {
    private final DomainModel domainModel;

    SaveBitmapCommand(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    @Override
    protected Image executeOrThrow() throws IOException {
        // A FileNotFoundException from save leaves executeOrThrow here.
        return domainModel.save(getModel());
    }
}
