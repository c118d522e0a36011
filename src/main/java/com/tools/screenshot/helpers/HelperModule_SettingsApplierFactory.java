/*
 * Supplies a SettingsApplier for dependency injection. Six providers supply the context, the file
 * generator, the screenshot settings, the notification factory, the intent factory and the move
 * command. On each get call, their values are handed in that order to the static
 * HelperModule.provideSettingsApplier, and a null result is rejected. The constructor, create and
 * the proxy all take the same arguments in the same order. Changing one of them means changing the
 * other two, and the provider method, to match.
 */
package com.tools.screenshot.helpers;

import ab.commands.AsyncCommand;

import android.content.Context;

import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_SettingsApplierFactory implements Factory<SettingsApplier> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<ScreenshotNotificationFactory> notificationProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * The move command's type arguments are taken to mean input MoveImageInput, progress Void and
   * result Boolean. SettingsApplier reads that Boolean to tell whether a move worked.
   */
  private final Provider<AsyncCommand<MoveImageInput, Void, Boolean>> commandMoveProvider;

  public HelperModule_SettingsApplierFactory(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotNotificationFactory> notificationProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AsyncCommand<MoveImageInput, Void, Boolean>> commandMoveProvider) {
    // These checks run only with assertions enabled. Without them, a null provider is accepted
    // here and fails later, when get calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileGeneratorProvider != null;
    this.fileGeneratorProvider = fileGeneratorProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert commandMoveProvider != null;
    this.commandMoveProvider = commandMoveProvider;
  }

  @Override
  public SettingsApplier get() {
    // The providers are called in argument order, once per get, and each call builds a new
    // SettingsApplier. SettingsApplier's constructor registers its own listener on the command it
    // receives. The command from commandMoveProvider therefore ends up reporting to the newest
    // applier built with it.
    return Preconditions.checkNotNull(
        HelperModule.provideSettingsApplier(
            contextProvider.get(),
            fileGeneratorProvider.get(),
            screenshotSettingsProvider.get(),
            notificationProvider.get(),
            intentFactoryProvider.get(),
            commandMoveProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the given module and providers in a new factory, with no extra
   * checks.
   */
  public static Factory<SettingsApplier> create(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotNotificationFactory> notificationProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AsyncCommand<MoveImageInput, Void, Boolean>> commandMoveProvider) {
    return new HelperModule_SettingsApplierFactory(
        module,
        contextProvider,
        fileGeneratorProvider,
        screenshotSettingsProvider,
        notificationProvider,
        intentFactoryProvider,
        commandMoveProvider);
  }

  /** Proxies {@link HelperModule#provideSettingsApplier(Context,FileGenerator,ScreenshotSettings,ScreenshotNotificationFactory,IntentFactory,AsyncCommand)}. */
  public static SettingsApplier proxySettingsApplier(
      HelperModule instance,
      Context context,
      FileGenerator fileGenerator,
      ScreenshotSettings screenshotSettings,
      ScreenshotNotificationFactory notificationProvider,
      IntentFactory intentFactory,
      AsyncCommand<MoveImageInput, Void, Boolean> commandMove) {
    // Builds the applier directly from values the caller supplies. It skips the providers and the
    // non-null check on the result.
    return HelperModule.provideSettingsApplier(
        context,
        fileGenerator,
        screenshotSettings,
        notificationProvider,
        intentFactory,
        commandMove);
  }
}
