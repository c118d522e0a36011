/*
 * Dagger module that supplies one ExtrasGetter, one IntentFactory and one Navigator per component,
 * since each provider is a singleton. The Navigator is built on the shared IntentFactory.
 */
package com.tools.screenshot.navigation;

import ab.intents.IntentProvider;

import android.content.Context;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NavigationModule {
  @Provides @Singleton static ExtrasGetter extrasGetter(DomainModel domainModel) {
    return new ExtrasGetter(domainModel);
  }

  @Provides @Singleton
  static IntentFactory intentFactory(Context context, @IsPremiumUser boolean isPremiumUser,
      ScreenshotSettings screenshotSettings, IntentProvider intentProvider) {
    return new IntentFactory(context, isPremiumUser, screenshotSettings, intentProvider);
  }

  @Provides @Singleton static Navigator navigator(IntentFactory intentFactory) {
    return new Navigator(intentFactory);
  }
}
