/*
 * Shows the translation credits screen: a collapsing toolbar, the app version, language and
 * contributor rows under a sticky header, and two floating buttons that open prefilled emails for
 * reporting translation issues or offering to translate. onCreate builds the whole screen in one
 * pass, then shows the floating menu expanded and collapses it two seconds later. The options menu
 * offers an app invite only when GoogleApiUtils reports the service available.
 */
package com.tools.screenshot.localize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.GoogleApiUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TranslateActivity extends BackNavigableActivity {
  @BindView(R.id.report_issues) FloatingActionButton buttonReportIssues;
  @BindView(R.id.translate) FloatingActionButton buttonTranslate;
  @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.multiple_actions_left) FloatingActionsMenu floatingActionsMenu;
  @BindView(R.id.version) TextView labelVersion;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_translate);
    // Must follow setContentView, since binding looks up the annotated views in the layout that
    // was just set.
    ButterKnife.bind(TranslateActivity.this);

    // The expanded title is transparent, so the title shows only once the toolbar collapses.
    collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
    labelVersion.setText(PackageUtils.getVersion(TranslateActivity.this));

    recyclerView.setLayoutManager(new LinearLayoutManager(TranslateActivity.this));
    recyclerView.setHasFixedSize(true);

    // This one instance is both the outermost adapter given to the list and the source the
    // decoration queries for header ids and header views.
    final CreditAdapter headerAdapter = new CreditAdapter();
    final StickyRecyclerHeadersDecoration headersDecor =
        new StickyRecyclerHeadersDecoration(headerAdapter);
    final HeaderAdapter creditHeaderItemAdapter = new HeaderAdapter();
    final ItemAdapter creditItemAdapter = new ItemAdapter();
    final FastAdapter creditFastAdapter = new FastAdapter();
    creditFastAdapter.withPositionBasedStateManagement(true).setHasStableIds(true);
    recyclerView.addItemDecoration(headersDecor);
    // The adapters are nested with the FastAdapter innermost, then the item adapter and the header
    // adapter, and CreditAdapter outermost.
    recyclerView.setAdapter(
        headerAdapter.wrap(creditHeaderItemAdapter.wrap(creditItemAdapter.wrap(creditFastAdapter))));

    final String[] languages = getResources().getStringArray(R.array.languages);
    final String[] contributors = getResources().getStringArray(R.array.contributors);
    // Starts at index 2, so the first two entries of each array are never listed; with 5
    // languages, entries 2, 3 and 4 become rows. contributors must have at least as many entries
    // as languages, or contributors[i] throws ArrayIndexOutOfBoundsException.
    for (int i = 2; i < languages.length; i++) {
      creditItemAdapter.add(new CreditItem(languages[i], contributors[i]));
    }

    // The decoration keeps header views it has already built, so a full data change must
    // invalidate them or outdated headers stay drawn.
    headerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        headersDecor.invalidateHeaders();
      }
    });

    Drawable drawable =
        DrawableUtils.getColoredDrawable(this, R.drawable.ic_translate_black_24dp, Color.WHITE);
    assert drawable != null;
    buttonTranslate.setIconDrawable(drawable);
    drawable = DrawableUtils.getColoredDrawable(this, R.drawable.ic_report_black_24dp, Color.WHITE);
    assert drawable != null;
    buttonReportIssues.setIconDrawable(drawable);
    // Expanding first shows both actions; MenuCollapser folds them again after the delay.
    floatingActionsMenu.expand();
    // Converts 2 seconds to 2000 milliseconds for postDelayed.
    long delay = TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS);
    floatingActionsMenu.postDelayed(new MenuCollapser(floatingActionsMenu), delay);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_translate, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The message is the invite_translator text, a colon and a newline, then the app name and the
    // link joined by " - ". Locale.ENGLISH keeps the formatting the same on every device locale.
    if (item.getItemId() == R.id.invite) {
      final String message = String.format(Locale.ENGLISH, "%s:\n%s - %s",
          getString(R.string.invite_translator), getString(R.string.app_name),
          "https://goo.gl/Xv989c");
      GoogleApiUtils.sendAppInvite(TranslateActivity.this, message, 1);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    final MenuItem invite = menu.findItem(R.id.invite);
    // Visibility is recomputed each time the menu is prepared, so the item follows the service's
    // current availability; the icon is tinted only when the item is shown.
    invite.setVisible(GoogleApiUtils.isAvailable(this));
    if (invite.isVisible()) {
      invite.setIcon(DrawableUtils.getColoredDrawable(this, R.drawable.ic_group_add_black_24dp,
          Color.WHITE));
    }

    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Holds the menu weakly so the pending callback does not keep the menu, and through it the
   * activity, reachable after the screen closes. run does nothing if the menu is gone or already
   * collapsed.
   */
  private static final class MenuCollapser implements Runnable {
    private final WeakReference<FloatingActionsMenu> menuRef;

    MenuCollapser(FloatingActionsMenu menu) {
      menuRef = new WeakReference<>(menu);
    }

    @Override public final void run() {
      final FloatingActionsMenu m = menuRef.get();
      if (m != null && m.isExpanded()) m.collapse();
    }
  }

  /**
   * Both handlers build an email from the app name and a preset text; when getEmailIntent returns
   * null, nothing is started.
   */
  @OnClick(R.id.report_issues) void reportIssues(View view) {
    final Context context = view.getContext();
    final Intent intent = IntentUtils.getEmailIntent(context, context.getString(R.string.app_name),
        context.getString(R.string.report_translation_issues));
    if (intent != null) context.startActivity(intent);
  }

  @OnClick(R.id.translate) void translate(View view) {
    final Context context = view.getContext();
    final Intent intent = IntentUtils.getEmailIntent(context, context.getString(R.string.app_name),
        context.getString(R.string.i_want_to_translate));
    if (intent != null) context.startActivity(intent);
  }
}
