/*
 * Base fragment for an intro slide that shows an image, a title and a description supplied by
 * subclasses, and colours itself with a pair picked at random for each instance. The first colour
 * of the pair is the default slide background and the second is the status bar colour; both are
 * resolved from resources when asked for. onCreateView inflates the layout and binds main, and
 * onViewCreated fills the three views, so setBackgroundColor works only once the view exists.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class SlideFragment extends Fragment
    implements SlideStatusColorHolder {

  /**
   * Each entry pairs two colour resource ids: the first is used for the background, the second for
   * the status bar.
   */
  private static final List<Pair<Integer, Integer>> colorPalette =
      new ArrayList<>();

  static {
    colorPalette.add(new Pair<>(R.color.md_red_500, R.color.md_red_700));
    colorPalette.add(new Pair<>(R.color.md_pink_500, R.color.md_pink_700));
    colorPalette.add(new Pair<>(R.color.md_purple_500, R.color.md_purple_700));
    colorPalette.add(new Pair<>(R.color.md_deep_purple_500,
        R.color.md_deep_purple_700));
    colorPalette.add(new Pair<>(R.color.md_indigo_500, R.color.md_indigo_700));
    colorPalette.add(new Pair<>(R.color.md_blue_500, R.color.md_blue_700));
    colorPalette.add(new Pair<>(R.color.md_light_blue_500, R.color
        .md_light_blue_700));
    colorPalette.add(new Pair<>(R.color.md_cyan_500, R.color.md_cyan_700));
    colorPalette.add(new Pair<>(R.color.md_teal_500, R.color.md_teal_700));
    colorPalette.add(new Pair<>(R.color.md_green_500, R.color.md_green_700));
    colorPalette.add(new Pair<>(R.color.md_light_green_500, R.color
        .md_light_green_700));
    colorPalette.add(new Pair<>(R.color.md_amber_500, R.color.md_amber_700));
    colorPalette.add(new Pair<>(R.color.md_orange_500, R.color.md_orange_700));
    colorPalette.add(new Pair<>(R.color.md_deep_orange_500, R.color
        .md_deep_orange_700));
    colorPalette.add(new Pair<>(R.color.md_brown_500, R.color.md_brown_700));
    colorPalette.add(new Pair<>(R.color.md_grey_500, R.color.md_grey_700));
    colorPalette.add(new Pair<>(R.color.md_blue_grey_500, R.color
        .md_blue_grey_700));
  }

  @BindView(R.id.main)
  View main;

  private final Pair<Integer, Integer> colorPair;

  public SlideFragment() {
    // nextInt(size) returns 0 to size-1; with the 17 entries here a draw of 5 picks the blue pair.
    // Each fragment draws separately, so slides can repeat colours.
    int random = new Random().nextInt(colorPalette.size());
    colorPair = colorPalette.get(random);
  }

  @NonNull
  protected abstract Drawable getImage();

  @NonNull
  protected abstract CharSequence getTitle();

  @NonNull
  protected abstract CharSequence getDescription();

  @Override
  public int getDefaultBackgroundColor() {
    // The fragment must be attached, because the colour is looked up through its activity.
    return ContextCompat.getColor(getActivity(), colorPair.first);
  }

  @Override
  public void setBackgroundColor(int backgroundColor) {
    // main stays null until onCreateView has bound it.
    main.setBackgroundColor(backgroundColor);
  }

  @Override
  public int colorStatusBar(Context context) {
    return ContextCompat.getColor(context, colorPair.second);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.slide, container, false);
    // Binding fills main from the inflated view, which is not attached to the container here.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // The subclass getters run here, once each time the view is created.
    super.onViewCreated(view, savedInstanceState);
    ((ImageView) view.findViewById(R.id.image)).setImageDrawable(getImage());
    ((TextView) view.findViewById(R.id.title)).setText(getTitle());
    ((TextView) view.findViewById(R.id.description)).setText(getDescription());
  }
}
