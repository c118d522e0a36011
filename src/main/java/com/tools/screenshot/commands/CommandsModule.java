/*
 * Declares the Dagger bindings for the screenshot commands, each marked @Singleton and told apart
 * by a @Named key taken from the string constants at the end. Most methods build a command over
 * the DomainModel and wrap it in an AsyncCommand; move-image is bound twice, once as the plain
 * Command and once as an AsyncCommand built from that Command binding, and get-bitmap uses a
 * SafeMediaMetadataRetriever.Factory instead of the domain model.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;
import ab.commands.Command;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class CommandsModule {

  @Provides
  @Named(MOVE_IMAGE)
  @Singleton
  static Command<MoveImageInput, Void, Boolean> provideMoveImage(DomainModel domainModel) {
    return new MoveImageCommand(domainModel);
  }

  /**
   * Shares the MOVE_IMAGE name with the plain binding above; the two differ by type (Command
   * versus AsyncCommand), so the parameter here resolves to the Command from provideMoveImage.
   */
  @Provides
  @Named(MOVE_IMAGE)
  @Singleton
  static AsyncCommand<MoveImageInput, Void, Boolean> provideMoveImageAsync(
      @Named(MOVE_IMAGE) Command<MoveImageInput, Void, Boolean> command) {
    return new AsyncCommand<>(command);
  }

  @Provides
  @Named(LOAD_URI)
  @Singleton
  static AsyncCommand<Uri, Void, Image> provideLoadUri(DomainModel domainModel) {
    return new AsyncCommand<>(new LoadImageCommand(domainModel));
  }

  /**
   * Sorting of the loaded list happens inside LoadDirectoryCommand; the String input is the
   * directory passed on to DomainModel.getImages.
   */
  @Provides
  @Named(LOAD_DIRECTORY)
  @Singleton
  static AsyncCommand<String, Void, List<Image>> provideLoadDirectory(DomainModel domainModel) {
    return new AsyncCommand<>(new LoadDirectoryCommand(domainModel));
  }

  @Provides
  @Named(SAVE_BITMAP)
  @Singleton
  static AsyncCommand<Bitmap, Void, Image> provideSaveBitmap(DomainModel domainModel) {
    return new AsyncCommand<>(new SaveBitmapCommand(domainModel));
  }

  @Provides
  @Named(DELETE_IMAGE)
  @Singleton
  static AsyncCommand<Image, Void, Boolean> provideDeleteImage(DomainModel domainModel) {
    return new AsyncCommand<>(new DeleteImageCommand(domainModel));
  }

  @Provides
  @Named(GET_BITMAP)
  @Singleton
  static AsyncCommand<Uri, Void, Bitmap> provideGetBitmap(SafeMediaMetadataRetriever.Factory factory) {
    return new AsyncCommand<>(new GetBitmapCommand(factory));
  }

  public static final String DELETE_IMAGE = "DELETE_IMAGE";

  public static final String SAVE_BITMAP = "SAVE_BITMAP";

  public static final String LOAD_DIRECTORY = "LOAD_DIRECTORY";

  public static final String LOAD_URI = "LOAD_URI";

  public static final String GET_BITMAP = "GET_BITMAP";

  public static final String MOVE_IMAGE = "MOVE_IMAGE";

}
