/*
 * Provides the system ClipboardManager and a ClipboardService that wraps it, each once per
 * component. The service receives the same manager instance that the first method returns.
 */
package com.tools.screenshot.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The system clipboard and the service that copies text to it.
 */
@dagger.Module
public class ClipboardModule {

    @Provides
    @Singleton
    static ClipboardManager manager(Context context) {
        // getSystemService returns Object, hence the cast to ClipboardManager.
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides
    @Singleton
    static ClipboardService clipboardService(ClipboardManager clipboardManager) {
        return new ClipboardService(clipboardManager);
    }
}
