/*
 * Builds a web search URL from the device maker and model and opens it in a viewer app, logging
 * only when one is launched.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens a web search on how to root this device model. Without an app that can show it, the
 * screen says so.
 */
final class RootHelpClickListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private RootHelpClickListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static RootHelpClickListener create(@NonNull TriggersFragment fragment) {
        return new RootHelpClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Uri.encode turns the whole phrase into one query value, so spaces become %20 and
        // characters like & in the model cannot break the URL.
        Uri page = Uri.parse("https://www.google.com/search?q="
                + Uri.encode("how to root " + Build.MANUFACTURER + " " + Build.MODEL));
        Intent intent = new Intent(Intent.ACTION_VIEW, page);
        // resolveActivity is null when nothing handles the intent; checking first avoids
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            fragment.presenter.analytics.logContentView("web_page", "how_to_root");
            context.startActivity(intent);
        } else {
            fragment.showNoAppFoundToViewWebPageMessage();
        }
    }
}
