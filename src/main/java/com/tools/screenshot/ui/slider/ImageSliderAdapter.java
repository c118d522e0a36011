/*
 * Backs a ViewPager with an in-memory list of Image files and inflates one zoomable image view per
 * page. Callers change the list through addAtHead, remove, replace and setImages, and each of
 * these calls notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, the
 * pager then rebuilds every page instead of reusing views at their old positions. getIndex is the
 * lookup shared by remove and replace.
 */
package com.tools.screenshot.ui.slider;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {

    private final List<Image> images = new ArrayList<>();

    public void addAtHead(@NonNull final Image image) {
        images.add(0, image);
        notifyDataSetChanged();
    }

    @Override // PagerAdapter
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override // PagerAdapter
    public int getCount() {
        return images.size();
    }

    public Image getImage(final int pos) {
        // Returns null for an empty list, but on a non-empty list an out-of-range pos still throws
        // IndexOutOfBoundsException.
        return images.isEmpty() ? null : images.get(pos);
    }

    public int getIndex(final Image image) {
        // -1 means not found; indexOf matches by equals and returns the first equal entry.
        return images.isEmpty() || image == null ? -1 : images.indexOf(image);
    }

    @Override // PagerAdapter
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager drop and recreate all pages after each change, so pages
        // stay in step when an entry at any index is removed or replaced.
        return POSITION_NONE;
    }

    @Override // PagerAdapter
    public Object instantiateItem(final ViewGroup container, final int position) {
        final SubsamplingScaleImageView imageView =
                (SubsamplingScaleImageView) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.view_image_full_screen, container, false);
        // Uri.fromFile takes a File, so each Image is used here as a file on disk.
        imageView.setImage(ImageSource.uri(Uri.fromFile(images.get(position))));
        container.addView(imageView);
        return imageView;
    }

    @Override // PagerAdapter
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    public void remove(@Nullable final Image image) {
        final int index = getIndex(image);
        if (index != -1) {
            images.remove(index);
            notifyDataSetChanged();
        }
    }

    public void replace(final Image from, final Image to) {
        final int index = getIndex(from);
        if (index != -1 && to != null) {
            // The replacement keeps the favorite flag of the entry it displaces.
            to.setIsFavorite(images.get(index).isFavorite());
            images.set(index, to);
            notifyDataSetChanged();
        }
    }

    public void setImages(final List<Image> images) {
        // The elements are copied, so later changes to the caller's list do not reach the pager.
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }
}
