/*
 * Declares what a collapsible card with a title, a subtitle and two action buttons offers its
 * callers, so a screen can set the texts, wire both buttons and open or close the card without
 * knowing its views.
 */
package com.tools.screenshot.widgets;

import android.view.View;

/**
 * A card with a title and subtitle that opens to show its content and two action buttons. The
 * triggers screen uses one per trigger: the subtitle tells the trigger's state, the positive
 * button switches it and the negative button opens the tutorial.
 */
public interface IExpansionPanel {

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setPositiveButton(String label, View.OnClickListener listener);

    /**
     * Changes the label only; the click listener stays.
     */
    void setPositiveButtonLabel(String label);

    void setNegativeButton(String label, View.OnClickListener listener);

    void expand();

    void collapse();
}
