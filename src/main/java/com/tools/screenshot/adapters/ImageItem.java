/*
 * Wraps one Image as a FastAdapter list row. The item reports its view type and layout, builds a
 * ButterKnife-bound view holder, loads the image into it with Glide on bind and clears it again on
 * unbind. The adapter's selection state is shown by toggling a selection overlay. The static
 * comparators sort rows by the wrapped image's name, modification time or size by handing the
 * images to Commons IO file comparators, so every item compared must be an ImageItem.
 */
package com.tools.screenshot.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

public class ImageItem extends AbstractItem<ImageItem, ImageItem.ImageViewHolder> {

    /**
     * The wrapped image, annotated non-null in the constructor and never reassigned; the adapter
     * and the comparators read it directly.
     */
    final Image image;

    public ImageItem(@NonNull final Image image) {
        this.image = image;
    }

    /*
     * The unique ID for this type of item
     */
    @Override
    public int getType() {
        return R.id.adapter_item_type_image;
    }

    /*
     * The layout to be used for this type of item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    @Override
    public void bindView(final ImageViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        //get the context
        final Context ctx = holder.image.getContext();
        //set the image
        Glide.clear(holder.image);
        Glide.with(ctx).load(image).into(holder.image);
        // The overlay follows the adapter's selection, so rebinding after a selection toggle shows
        // or hides it.
        holder.selected.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
    }

    /*
     * The viewHolder used for this item
     */
    @Override
    public ImageViewHolder getViewHolder(final View v) {
        return new ImageViewHolder(v);
    }

    /*
     * The ViewHolder defines the items view to be displayed in the ImageItem
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image) ImageView image;
        @BindView(R.id.image_select) ImageView imageSelect;
        @BindView(R.id.selected) View selected;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void unbindView(ImageViewHolder holder) {
        super.unbindView(holder);
        // Stopping the load, dropping the drawable and hiding the overlay leaves the recycled
        // holder blank for whichever item binds it next.
        Glide.clear(holder.image);
        holder.image.setImageDrawable(null);
        holder.selected.setVisibility(View.GONE);
    }

    public static final Comparator<IItem> SORT_BY_NAME_ASC = NameComparator.INSTANCE;
    public static final Comparator<IItem> SORT_BY_TIME_ASC = ModifiedTimeComparator.INSTANCE;
    /**
     * Reverse of the modification-time order, so the most recently modified images come first.
     */
    public static final Comparator<IItem> SORT_BY_TIME_ASC_REVERSE = Collections.reverseOrder(SORT_BY_TIME_ASC);

    public static final Comparator<IItem> SORT_BY_SIZE_ASC = SizeComparator.INSTANCE;

    /**
     * Casts both items, so a row that is not an ImageItem throws ClassCastException during
     * sorting; the order is by file length.
     */
    static final int compareSize(IItem lhs, IItem rhs) {
        return SizeFileComparator.SIZE_COMPARATOR.compare(((ImageItem) lhs).image, ((ImageItem) rhs).image);
    }

    static final int compareLastModified(IItem lhs, IItem rhs) {
        return LastModifiedFileComparator.LASTMODIFIED_COMPARATOR.compare(((ImageItem) lhs).image, ((ImageItem) rhs).image);
    }

    /**
     * Case-insensitive name order, for example "a.png" sorts before "B.png".
     */
    static final int compareName(IItem lhs, IItem rhs) {
        return NameFileComparator.NAME_INSENSITIVE_COMPARATOR.compare(((ImageItem) lhs).image, ((ImageItem) rhs).image);
    }
}
