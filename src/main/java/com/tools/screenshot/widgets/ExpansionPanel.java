/*
 * Works only after inflation from XML: the header and action views exist once onFinishInflate has
 * run, so every setter and every expand or collapse called earlier throws a NullPointerException.
 * The fragment fills the title, subtitle and buttons; the header click and setExpanded share the
 * expanded flag, which always matches what is shown.
 */
package com.tools.screenshot.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.screenshot.R;

/**
 * The expansion panel of the triggers screen. The children given in the layout are its content:
 * once they are inflated, a header (title, subtitle, arrow) is put above them and a row with the
 * negative and positive buttons below them. A tap on the header opens or closes the panel; it
 * starts closed.
 */
public class ExpansionPanel extends LinearLayout implements IExpansionPanel {

    /**
     * Kept so that setExpanded can leave the header visible while hiding every other child.
     */
    private View header;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView arrowView;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Mirrors the current visibility; false until the collapse at the end of onFinishInflate
     * confirms it.
     */
    private boolean expanded;

    public ExpansionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added by index: the header at 0 goes above the XML
        // children, and the actions row is appended after them.
        header = inflater.inflate(R.layout.view_expansion_panel_header, this, false);
        View actions = inflater.inflate(R.layout.view_expansion_panel_actions, this, false);
        addView(header, 0);
        addView(actions);
        titleView = (TextView) header.findViewById(R.id.expansion_panel_title);
        subTitleView = (TextView) header.findViewById(R.id.expansion_panel_subtitle);
        arrowView = (ImageView) header.findViewById(R.id.expansion_panel_arrow);
        positiveButton = (Button) actions.findViewById(R.id.expansion_panel_positive);
        negativeButton = (Button) actions.findViewById(R.id.expansion_panel_negative);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        // Collapsing last hides both the content and the freshly added actions row.
        collapse();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    @Override
    public void setPositiveButton(String label, OnClickListener listener) {
        // Replaces any earlier listener on the button.
        positiveButton.setText(label);
        positiveButton.setOnClickListener(listener);
    }

    @Override
    public void setPositiveButtonLabel(String label) {
        // Changes only the text; the listener set before stays.
        positiveButton.setText(label);
    }

    @Override
    public void setNegativeButton(String label, OnClickListener listener) {
        negativeButton.setText(label);
        negativeButton.setOnClickListener(listener);
    }

    @Override
    public void expand() {
        setExpanded(true);
    }

    @Override
    public void collapse() {
        setExpanded(false);
    }

    /**
     * Shows or hides everything below the header: the content and the buttons. Content views
     * removed by the fragment are simply no longer among the children.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Walks the current children, so views added after this call keep their own visibility
        // until the next expand or collapse.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        // The arrow points up while open and down while closed.
        arrowView.setImageResource(expanded
                ? R.drawable.ic_keyboard_arrow_up_black_24dp
                : R.drawable.ic_keyboard_arrow_down_black_24dp);
    }
}
