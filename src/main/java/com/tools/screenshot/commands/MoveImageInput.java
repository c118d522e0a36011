/*
 * Holds the source and target images of a move as two final fields, set once by the constructor
 * and read through getters.
 */
package com.tools.screenshot.commands;

import com.tools.screenshot.domainmodel.Image;

/**
 * The model of the MOVE_IMAGE command: the image to move and the file it becomes.
 */
public class MoveImageInput {
    private final Image from;
    private final Image to;

    public MoveImageInput(Image from, Image to) {
        this.from = from;
        this.to = to;
    }

    public Image getFrom() {
        return from;
    }

    public Image getTo() {
        return to;
    }
}
