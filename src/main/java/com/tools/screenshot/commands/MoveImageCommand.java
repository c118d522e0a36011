/*
 * Command whose model is a MoveImageInput. Execution calls DomainModel.move with its source and
 * target images and returns TRUE.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.IOException;

/**
 * Moves an image with its favorite flag. True when moved; a failed move (for example when the
 * target file already exists) gives null.
 */
final class MoveImageCommand extends AbstractCommand<MoveImageInput, Void, Boolean> {
    private final DomainModel domainModel;

    MoveImageCommand(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    @Override
    protected Boolean executeOrThrow() throws IOException {
        final MoveImageInput input = getModel();
        // An IOException from move leaves executeOrThrow before the return.
        domainModel.move(input.getFrom(), input.getTo());
        // Reached only when move returned normally.
        return Boolean.TRUE;
    }
}
