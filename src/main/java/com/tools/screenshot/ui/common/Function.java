package com.tools.screenshot.ui.common;

/**
 * Work to run later without arguments, e.g. once a permission has been granted.
 */
public interface Function {
    void apply();
}
