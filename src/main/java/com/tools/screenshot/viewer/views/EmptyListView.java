/*
 * Shows or hides a placeholder for an empty list, filling an icon, an optional path and a message
 * from an EmptyViewDetailsProvider. ButterKnife binds the child views once inflation finishes, and
 * setProvider stores the provider and refreshes the view at once; update can then be called again
 * whenever the provider's answers change.
 */
package com.tools.screenshot.viewer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class EmptyListView extends LinearLayout {

    @BindView(R.id.icon_no_items)
    ImageView imageView;
    @BindView(R.id.path)
    TextView path;
    @BindView(R.id.message)
    TextView message;

    private EmptyViewDetailsProvider detailsProvider;

    public EmptyListView(Context context) {
        super(context);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setProvider(EmptyViewDetailsProvider provider) {
        this.detailsProvider = provider;
        update();
    }

    /**
     * Needs setProvider to have run first, because detailsProvider is read here without a null
     * check. The type icon is tinted with the light disabled color before it is shown.
     */
    public void update() {
        if (detailsProvider.showEmptyListView()) {
            Drawable icon = DrawableUtils.getColoredDrawableWithColorRes(getContext(), detailsProvider.typeIcon()
                    , R.color.md_light_disabled);
            imageView.setImageDrawable(icon);

            CharSequence directory = detailsProvider.path();
            path.setText(directory);
            // A null path hides the path row entirely instead of showing empty text.
            path.setVisibility(directory != null ? VISIBLE : GONE);

            message.setText(detailsProvider.message());

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
