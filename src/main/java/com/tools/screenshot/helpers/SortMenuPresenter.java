/*
 * Manages an options menu for sorting a list by name, size or time, each ascending or descending.
 * inflate loads the sort menu, titles its items and keeps a reference to the menu.
 * handleMenuItemClick turns a clicked item into a comparator taken from a ComparatorProvider set
 * through setProvider. Descending orders are built by reversing the provider's ascending
 * comparators. setChecked does the reverse lookup: it matches a comparator against the six orders
 * with equals and checks the matching item. handleMenuItemClick and setChecked need setProvider to
 * have been called, and setChecked also needs inflate first, or they only log an error.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import timber.log.Timber;

public class SortMenuPresenter<T> {

  private final Analytics analytics;

  @Nullable private Menu menu;
  /**
   * Null until setProvider is called. Both lookup methods test for it before use.
   */
  @Nullable private ComparatorProvider<T> provider;

  SortMenuPresenter(Analytics analytics) {
    this.analytics = analytics;
  }

  /**
   * A new reversed comparator is built on every call. setChecked can match the one it receives
   * only through equals, not by identity.
   */
  private Comparator<T> reverseNameOrder() {
    return Collections.reverseOrder(provider.sortByName());
  }

  private Comparator<T> reverseSizeOrder() {
    return Collections.reverseOrder(provider.sortBySize());
  }

  private Comparator<T> reverseTimeOrder() {
    return Collections.reverseOrder(provider.sortByTime());
  }

  /** Drops the reference to the inflated menu. */
  public void destroy() {
    if (menu != null) {
      menu = null;
    }
  }

  /**
   * Checks the clicked sort item and returns its comparator.
   *
   * @param item menuItem
   * @return comparator for the clicked item, or null if none matches
   */
  @Nullable
  public Comparator<T> handleMenuItemClick(final MenuItem item) {
    final Comparator<T> comparator;

    // Without a provider no item is checked, nothing is logged to analytics, and null is returned.
    if (provider == null) {
      Timber.e("provider is null");
      comparator = null;
    } else {
      // Each known id checks the clicked item, logs a select event named after the id, and returns
      // the matching order. For example, time_desc gives the provider's time comparator reversed.
      final int itemId = item.getItemId();
      if (itemId == R.id.name_asc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "name_asc");
        comparator = provider.sortByName();
      } else if (itemId == R.id.name_desc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "name_desc");
        comparator = reverseNameOrder();
      } else if (itemId == R.id.size_asc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "size_asc");
        comparator = provider.sortBySize();
      } else if (itemId == R.id.size_desc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "size_desc");
        comparator = reverseSizeOrder();
      } else if (itemId == R.id.time_asc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "time_asc");
        comparator = provider.sortByTime();
      } else if (itemId == R.id.time_desc) {
        item.setChecked(true);
        analytics.logSelectEvent("menu_item", "time_desc");
        comparator = reverseTimeOrder();
      } else {
        // Ids outside the six sort items return null, leave the item unchecked and log nothing.
        // That lets callers pass every menu click through here.
        comparator = null;
      }
    }

    return comparator;
  }

  /**
   * Inflates the sort menu and sets the item titles.
   *
   * @param context to get string resources
   * @param inflater to inflate menu
   * @param menu menu to be inflated
   */
  public void inflate(final Context context, final MenuInflater inflater, final Menu menu) {
    // If any argument is null, nothing is inflated, and the previously stored menu, if any, is
    // kept.
    if (context == null || inflater == null || menu == null) {
      Timber.e("context or menu inflater or menu is null");
    } else {
      inflater.inflate(R.menu.sort, menu);

      // Stored for setChecked, which looks the sort items up through this menu. destroy clears it
      // again.
      this.menu = menu;

      // Each title joins two resource strings as "%s (%s)". For example, the strings "Name" and
      // "Ascending" give "Name (Ascending)".
      menu.findItem(R.id.name_asc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.name),
                  context.getString(R.string.ascending)));

      menu.findItem(R.id.name_desc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.name),
                  context.getString(R.string.descending)));

      menu.findItem(R.id.size_asc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.size),
                  context.getString(R.string.ascending)));

      menu.findItem(R.id.size_desc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.size),
                  context.getString(R.string.descending)));

      menu.findItem(R.id.time_asc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.time),
                  context.getString(R.string.ascending)));

      menu.findItem(R.id.time_desc)
          .setTitle(
              String.format(
                  Locale.getDefault(),
                  "%s (%s)",
                  context.getString(R.string.time),
                  context.getString(R.string.descending)));
    }
  }

  /**
   * Restores the check state of the menu item matching the given comparator.
   *
   * @param comparator comparator whose menu item gets checked
   */
  public void setChecked(@Nullable final Comparator<T> comparator) {
    if (comparator == null || menu == null || provider == null) {
      Timber.e("comparator or menu or provider is null");
    } else {
      // Looks the sort items up inside the submenu of R.id.sort. The inflated menu must contain
      // that item with a submenu, or this line fails.
      final Menu subMenu = menu.findItem(R.id.sort).getSubMenu();

      // The six orders are compared one by one, and the first that equals the comparator wins. If
      // none matches, no item is changed.
      if (reverseSizeOrder().equals(comparator)) {
        subMenu.findItem(R.id.size_desc).setChecked(true);
      } else if (provider.sortBySize().equals(comparator)) {
        subMenu.findItem(R.id.size_asc).setChecked(true);
      } else if (provider.sortByTime().equals(comparator)) {
        subMenu.findItem(R.id.time_asc).setChecked(true);
      } else if (reverseTimeOrder().equals(comparator)) {
        subMenu.findItem(R.id.time_desc).setChecked(true);
      } else if (reverseNameOrder().equals(comparator)) {
        subMenu.findItem(R.id.name_desc).setChecked(true);
      } else if (provider.sortByName().equals(comparator)) {
        subMenu.findItem(R.id.name_asc).setChecked(true);
      }
    }
  }

  /**
   * Passing null disables the lookup methods until a provider is set again.
   */
  public void setProvider(@Nullable final ComparatorProvider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("WeakerAccess")
  public interface ComparatorProvider<T> {

    Comparator<T> sortByName();

    Comparator<T> sortBySize();

    Comparator<T> sortByTime();
  }
}
