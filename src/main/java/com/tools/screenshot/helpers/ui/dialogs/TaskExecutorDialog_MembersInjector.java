/*
 * Copies one value from each of three providers into a TaskExecutorDialog's package-visible
 * fields. The caller either builds an injector with create and then calls injectMembers on each
 * dialog, or calls the static inject helpers one field at a time. Both paths read the providers at
 * the moment of injection, so a dialog holds whatever each provider returned then.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of a TaskExecutorDialog. The premium flag's provider is
 * unscoped, so each injection reads the billing state afresh.
 */
public final class TaskExecutorDialog_MembersInjector implements MembersInjector<TaskExecutorDialog> {
  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public TaskExecutorDialog_MembersInjector(
      Provider<Boolean> isPremiumUserProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later, at its first get in injectMembers.
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert videoActionHandlerProvider != null;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TaskExecutorDialog> create(
      Provider<Boolean> isPremiumUserProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    return new TaskExecutorDialog_MembersInjector(
        isPremiumUserProvider, videoActionHandlerProvider, navigatorProvider);
  }

  @Override
  public final void injectMembers(TaskExecutorDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get per provider per call; injecting the
    // same dialog twice asks every provider again and overwrites the earlier values.
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.videoActionHandler = videoActionHandlerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check instance, so a null dialog ends
   * in a NullPointerException without the descriptive message.
   */
  public static void injectIsPremiumUser(
      TaskExecutorDialog instance, Provider<Boolean> isPremiumUserProvider) {
    instance.isPremiumUser = isPremiumUserProvider.get();
  }

  public static void injectVideoActionHandler(
      TaskExecutorDialog instance, Provider<VideoActionHandler> videoActionHandlerProvider) {
    instance.videoActionHandler = videoActionHandlerProvider.get();
  }

  public static void injectNavigator(TaskExecutorDialog instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
