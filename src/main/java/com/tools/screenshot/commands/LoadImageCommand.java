/*
 * Loads one Image from the Uri held as the command's model by delegating to DomainModel.getImage;
 * an IOException from that call propagates out of executeOrThrow.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.IOException;

final class LoadImageCommand extends AbstractCommand {

  private final DomainModel domainModel;

  LoadImageCommand(DomainModel domainModel) {
    this.domainModel = domainModel;
  }

  @Override
  protected final Object executeOrThrow() throws IOException {
    return domainModel.getImage((Uri) getModel());
  }

}
