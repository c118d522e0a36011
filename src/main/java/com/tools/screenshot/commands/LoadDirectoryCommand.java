/*
 * Loads the images for a directory given as the command's String model and returns them sorted
 * newest first by last-modified time.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

final class LoadDirectoryCommand extends AbstractCommand {

  private final DomainModel domainModel;

  LoadDirectoryCommand(DomainModel domainModel) {
    this.domainModel = domainModel;
  }

  @Override
  protected final Object executeOrThrow() throws IOException {
    List images = domainModel.getImages((String) getModel());
    // Sorts the list from getImages in place with a java.io.File comparator, so every element must
    // be a File or the sort throws ClassCastException.
    Collections.sort(images, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
    return images;
  }

}
