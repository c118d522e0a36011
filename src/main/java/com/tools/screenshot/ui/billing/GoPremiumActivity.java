package com.tools.screenshot.ui.billing;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;

import javax.inject.Inject;

/**
 * The premium offer. "Buy" starts the purchase in BillingActivity; when it goes through, this
 * screen returns RESULT_OK, and the home screen restarts without ads and without the offer.
 */
public class GoPremiumActivity extends BackNavigableActivity {
    private static final int BILLING_REQUEST = 1;

    @Inject
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.buy)
    void buy() {
        startActivityForResult(new Intent(this, BillingActivity.class), BILLING_REQUEST);
        analytics.logContentView("screen", "billing", "go_premium");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BILLING_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
