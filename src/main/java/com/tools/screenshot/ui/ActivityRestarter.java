/*
 * Runnable that relaunches an activity class. create captures the application context and the
 * activity's class, and run starts a new instance of that class with an explicit intent.
 */
package com.tools.screenshot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a new instance of a finished activity, so it is built again, for example with a new
 * theme or without the premium offer. It keeps only the application context and the class, not
 * the finished activity.
 */
final class ActivityRestarter implements Runnable {

  private final Context context;

  private final Class<? extends Activity> activityClass;

  private ActivityRestarter(Context context, Class<? extends Activity> activityClass) {
    this.context = context;
    this.activityClass = activityClass;
  }

  static Runnable create(Activity activity) {
    return new ActivityRestarter(activity.getApplicationContext(), activity.getClass());
  }

  @Override
  public final void run() {
    // NEW_TASK is needed because the start comes from the application context, not from an
    // activity; without the flag the platform may refuse the start.
    context.startActivity(new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
