/*
 * Command whose model is the Image to delete. Execution passes it to DomainModel.delete and
 * returns that call's boolean unchanged.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

/**
 * Deletes an image file with its media store and favorite entries. False when the file could
 * not be deleted.
 */
final class DeleteImageCommand extends AbstractCommand<Image, Void, Boolean> {
    private final DomainModel domainModel;

    DeleteImageCommand(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    @Override
    protected Boolean executeOrThrow() {
        // getModel is the Image the command was given.
        return domainModel.delete(getModel());
    }
}
