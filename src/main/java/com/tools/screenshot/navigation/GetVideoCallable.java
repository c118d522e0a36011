package com.tools.screenshot.navigation;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.Callable;

/**
 * Defers the video lookup through extrasGetter's domainModel until call(), so whichever thread
 * runs it does the loading.
 */
final class GetVideoCallable implements Callable {

  private final ExtrasGetter extrasGetter;
  private final Context context;
  private final Uri uri;

  private GetVideoCallable(ExtrasGetter extrasGetter, Context context, Uri uri) { 
    this.extrasGetter = extrasGetter;
    this.context = context;
    this.uri = uri;
  }

  @Override
  public Object call() { 
    return extrasGetter.domainModel.getVideo(context, uri);
  }

  static Callable create(ExtrasGetter extrasGetter, Context context, Uri uri) { 
    return new GetVideoCallable(extrasGetter, context, uri);
  }
}
