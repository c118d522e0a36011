/*
 * Supplies Navigator instances to Dagger. Each get() pulls a fresh IntentFactory from the provider
 * and passes it to the static NavigationModule.navigator, throwing NullPointerException with the
 * given message if that returns null. create() builds the factory, and proxyNavigator calls the
 * same static method with an IntentFactory passed in directly.
 */
package com.tools.screenshot.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_NavigatorFactory implements Factory<Navigator>{

  private final NavigationModule module;

  private final Provider<IntentFactory> intentFactoryProvider;

  public NavigationModule_NavigatorFactory(NavigationModule module,
      Provider<IntentFactory> intentFactoryProvider) { 
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored without complaint.
    assert module != null;
    this.module = module;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public Navigator get() {  
    return Preconditions.checkNotNull(
        NavigationModule.navigator(intentFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(NavigationModule module,
      Provider<IntentFactory> intentFactoryProvider) { 
    return new NavigationModule_NavigatorFactory(module, intentFactoryProvider);
  }

  public static Navigator proxyNavigator(NavigationModule instance, IntentFactory intentFactory) { 
    return NavigationModule.navigator(intentFactory);
  }
}
