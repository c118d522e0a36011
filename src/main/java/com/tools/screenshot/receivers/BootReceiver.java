/*
 * Reacts only to boot completion: it builds a ReceiverComponent around the receiver's Context,
 * reads the auto-start setting, and when that is on launches the home intent for the triggers
 * drawer item. In every other case it only logs.
 */
package com.tools.screenshot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;

import timber.log.Timber;

/**
 * Starts the screenshot service after the device has booted, when the auto-start setting is on.
 * It goes through the home screen, which may have to ask for the screen capture consent.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before any graph is built for every other action the receiver is given.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;

        // A new component is built for each broadcast and dropped afterwards, so its singletons
        // live only for this call.
        final ReceiverComponent component = DaggerReceiverComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build();

        if (component.appSettings().autoStart()) {
            context.startActivity(component.intentFactory().gotoHome(R.id.drawer_item_type_triggers, true));
        } else {
            Timber.d("auto start is off");
        }
    }
}
