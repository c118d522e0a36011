package com.tools.screenshot.ui.promotion;

import com.tools.screenshot.ui.common.ThemedActivity;

/**
 * (Skeleton: its issue writes this screen.)
 */
public class OtherAppsActivity extends ThemedActivity {
}
