package com.tools.screenshot.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The screen recorder's service. (Skeleton: the recorder issue writes it.)
 */
public class TelecineService extends Service {

    public static Intent newIntent(Context context, int resultCode, Intent data) {
        return new Intent(context, TelecineService.class);
    }

    public static void stopRecording() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
