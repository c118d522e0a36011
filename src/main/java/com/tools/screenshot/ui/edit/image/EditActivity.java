package com.tools.screenshot.ui.edit.image;

import com.tools.screenshot.ui.common.ThemedActivity;

/**
 * (Skeleton: its issue writes this screen.)
 */
public class EditActivity extends ThemedActivity {
}
