package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.ui.common.ThemedActivity;

/**
 * (Skeleton: its issue writes this screen.)
 */
public class MergeVideosActivity extends ThemedActivity {
}
