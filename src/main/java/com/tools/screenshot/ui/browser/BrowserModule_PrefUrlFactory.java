/*
 * Supplies the StringPreference that holds the browser URL. Each get() reads SharedPreferences
 * from its provider and passes them to the static BrowserModule.providePrefUrl. A null result is
 * rejected with an exception. In DaggerBrowserComponent this factory is wrapped in DoubleCheck, so
 * one component calls it at most once.
 */
package com.tools.screenshot.ui.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BrowserModule_PrefUrlFactory implements Factory<StringPreference> {
  private final BrowserModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrowserModule_PrefUrlFactory(BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final StringPreference get() {  
    // Preconditions.checkNotNull throws with this message if providePrefUrl returns null.
    return Preconditions.checkNotNull(
        BrowserModule.providePrefUrl(sharedPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPreference> create(BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new BrowserModule_PrefUrlFactory(module, sharedPreferencesProvider);
  }

  public static StringPreference proxyPrefUrl(BrowserModule instance, SharedPreferences sharedPreferences) {  
    return BrowserModule.providePrefUrl(sharedPreferences);
  }
}
