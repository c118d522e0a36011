package com.tools.screenshot.views;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * A view that shows files and learns how a rename of one of them ended.
 */
public interface RenameFileView {

    /**
     * @param success false when the file could not be moved, for example because the new name
     *                was taken; from is then still in place
     */
    void onFileRenamed(@NonNull File from, @NonNull File to, boolean success);
}
