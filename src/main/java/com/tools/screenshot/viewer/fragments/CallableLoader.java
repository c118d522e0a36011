/*
 * AsyncTaskLoader adapter: it holds a Callable and returns that callable's result from
 * loadInBackground, so the loader framework delivers whatever value the callable builds.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.concurrent.Callable;

/**
 * Runs a callable on the loader's background thread. It loads only when forceLoad is called, and
 * starting the loader delivers nothing: the tabs force each load themselves (after the storage
 * check, on resume, on pull to refresh), and the images tab keeps two of these loaders under one
 * callback, which must hear only from the one that was asked.
 */
public class CallableLoader<T> extends AsyncTaskLoader<T> {

    /**
     * Called again on every forced load, so it must build a fresh result each time.
     */
    private final Callable<T> callable;

    public CallableLoader(Context context, Callable<T> callable) {
        super(context);
        this.callable = callable;
    }

    @Override
    public T loadInBackground() {
        try {
            // Any exception, unchecked ones included, comes out wrapped in a new RuntimeException.
            return callable.call();
        } catch (Exception e) {
            // The callables here declare no checked exception, so this is a programming error.
            throw new RuntimeException(e);
        }
    }
}
