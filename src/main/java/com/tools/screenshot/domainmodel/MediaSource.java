/*
 * Describes a media store table by the content Uri to query and the column that holds each row's
 * file path.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * A media store table: where to query, and which column holds the file path.
 */
interface MediaSource {
    @NonNull
    Uri getContentUri();

    @NonNull
    String getDataColumn();
}
