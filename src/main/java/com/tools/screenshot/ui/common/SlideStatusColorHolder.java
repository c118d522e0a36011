/*
 * Extends the AppIntro slide colour holder with a status bar colour resolved through a Context.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;

interface SlideStatusColorHolder extends ISlideBackgroundColorHolder {

  @ColorInt int colorStatusBar(Context context);
}
