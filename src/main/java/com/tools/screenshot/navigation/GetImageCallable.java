/*
 * Wraps an image lookup as a Callable: nothing loads until call(), which asks extrasGetter's
 * domainModel for the image at uri on whichever thread runs it.
 */
package com.tools.screenshot.navigation;

import android.net.Uri;

import java.util.concurrent.Callable;

final class GetImageCallable implements Callable {

  private final ExtrasGetter extrasGetter;
  private final Uri uri;

  private GetImageCallable(ExtrasGetter extrasGetter, Uri uri) { 
    this.extrasGetter = extrasGetter;
    this.uri = uri;
  }

  @Override
  public Object call() { 
    return extrasGetter.domainModel.getImage(uri);
  }

  static Callable create(ExtrasGetter extrasGetter, Uri uri) { 
    return new GetImageCallable(extrasGetter, uri);
  }
}
