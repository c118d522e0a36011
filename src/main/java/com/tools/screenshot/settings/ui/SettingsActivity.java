/*
 * Builds one settings component, injects both presenters, restores presenter state and fills the
 * tab bar with the titles TabsPresenter supplies. Selecting a tab swaps the matching fragment into
 * the container and notifies TabsPresenter. The selected index and the presenter state are saved
 * with the instance state and read back in onCreate. The app tab reports theme or language changes
 * through onAppearanceChanged, which is passed on to SettingsPresenter.
 */
package com.tools.screenshot.settings.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.SettingsComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;

/**
 * The settings screen, one tab per settings fragment. MainActivity starts it for a result; see
 * SettingsPresenter for when that is RESULT_OK.
 */
public class SettingsActivity extends BackNavigableActivity implements TabLayout.OnTabSelectedListener {

    private static final String STATE_TAB = "tab";

    private final SettingsPresenter settingsPresenter = new SettingsPresenter();
    private final TabsPresenter tabsPresenter = new TabsPresenter();

    private TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SettingsComponent component = DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Both presenters are injected from the same component, so they share its singleton-scoped
        // objects.
        component.inject(settingsPresenter);
        component.inject(tabsPresenter);

        setContentView(R.layout.activity_settings);
        settingsPresenter.restore(this, savedInstanceState);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        for (int title : tabsPresenter.titles()) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // The tab is selected before the listener is added: after a recreation the fragment
        // manager has already restored the tab's fragment.
        final int position = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_TAB, 0);
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        // getTabAt returns null for an index outside the tabs, such as a saved index at or above
        // the current count, and then no tab is selected here.
        if (tab != null) {
            tab.select();
        }
        tabLayout.addOnTabSelectedListener(this);

        // Only a first start adds a fragment. After a recreation the restored fragment stays and
        // show is not called, so TabsPresenter is not notified then either.
        if (savedInstanceState == null) {
            show(position);
        }
    }

    private void show(int position) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, tabsPresenter.fragment(position))
                .commit();
        // Called right after commit, which is asynchronous, so the new fragment may not be
        // attached yet when TabsPresenter is notified.
        tabsPresenter.onTabSelected(position);
    }

    /**
     * Called by the app tab when the theme or the language has changed.
     */
    void onAppearanceChanged() {
        settingsPresenter.onAppearanceChanged(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, tabLayout.getSelectedTabPosition());
        settingsPresenter.save(outState);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        show(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
