/*
 * Dagger members injector that fills the presenter's two command fields: one takes a Bitmap and
 * yields an Image, the other takes an Image and yields a Boolean. The constructor or create stores
 * one Provider per field. injectMembers then pulls a value from each provider and writes it into
 * the instance, while the static methods set a single field from a provider the caller passes in.
 */
package com.tools.screenshot.ui.common;

import ab.commands.AsyncCommand;

import android.graphics.Bitmap;

import com.tools.screenshot.domainmodel.Image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveImageDialogPresenter_MembersInjector implements MembersInjector<SaveImageDialogPresenter> {
  private final Provider<AsyncCommand<Bitmap, Void, Image>> commandSaveBitmapProvider;

  private final Provider<AsyncCommand<Image, Void, Boolean>> commandDeleteImageProvider;

  public SaveImageDialogPresenter_MembersInjector(
      Provider<AsyncCommand<Bitmap, Void, Image>> commandSaveBitmapProvider,
      Provider<AsyncCommand<Image, Void, Boolean>> commandDeleteImageProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and throws a NullPointerException at injection.
    assert commandSaveBitmapProvider != null;
    this.commandSaveBitmapProvider = commandSaveBitmapProvider;
    assert commandDeleteImageProvider != null;
    this.commandDeleteImageProvider = commandDeleteImageProvider;
  }

  public static MembersInjector<SaveImageDialogPresenter> create(
      Provider<AsyncCommand<Bitmap, Void, Image>> commandSaveBitmapProvider,
      Provider<AsyncCommand<Image, Void, Boolean>> commandDeleteImageProvider) {
    return new SaveImageDialogPresenter_MembersInjector(
        commandSaveBitmapProvider, commandDeleteImageProvider);
  }

  @Override
  public void injectMembers(SaveImageDialogPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandSaveBitmap = commandSaveBitmapProvider.get();
    instance.commandDeleteImage = commandDeleteImageProvider.get();
  }

  public static void injectCommandSaveBitmap(SaveImageDialogPresenter instance,
      Provider<AsyncCommand<Bitmap, Void, Image>> commandSaveBitmapProvider) {
    instance.commandSaveBitmap = commandSaveBitmapProvider.get();
  }

  public static void injectCommandDeleteImage(SaveImageDialogPresenter instance,
      Provider<AsyncCommand<Image, Void, Boolean>> commandDeleteImageProvider) {
    instance.commandDeleteImage = commandDeleteImageProvider.get();
  }
}
