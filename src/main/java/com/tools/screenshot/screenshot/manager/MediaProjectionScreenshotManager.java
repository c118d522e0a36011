/*
 * Screenshot manager that needs the user's screen-capture consent before its service can run.
 * start() only opens the system consent screen from the held activity or fragment, so the host
 * must forward its activity result to handleActivityResult. On RESULT_OK that method keeps the
 * granted code and data and then runs the base start(), and the overridden getServiceIntent puts
 * that consent into the service intent.
 */
package com.tools.screenshot.screenshot.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tools.screenshot.screenshot.ScreenshotTriggersService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshotManager extends BaseScreenshotManager{

    private static final int REQ_CODE = 21231;
    /**
     * Consent from the last RESULT_OK. These stay null and 0 until the first grant and are
     * replaced on each new grant.
     */
    private Intent resultData;
    private int resultCode;

    MediaProjectionScreenshotManager(@NonNull Context context, @NonNull SharedPreferences preferences) {
        super(context, preferences);
    }


    @Override
    protected Intent getServiceIntent(Context context) {
        return ScreenshotTriggersService.intentStartProjection(context, resultData, resultCode);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean result = true;
        boolean isRequriedCode = false;
        switch (requestCode) {
            case REQ_CODE:
                result = true;
                // Only RESULT_OK counts as consent; a cancel or any other code leads to
                // onServiceStart(false) below, which leaves the running flag untouched.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        this.resultCode = resultCode;
                        this.resultData = data;
                        isRequriedCode = true;
                        break;

                    default:
                        isRequriedCode = false;
                        break;
                }
                break;
            default:
                // A request this manager did not make returns false, so the caller can pass the
                // result on elsewhere.
                result = false;
        }

        // The base start() launches the service with the stored result, whereas this class's
        // start() only asks for consent. super.start() reports the start itself, and a result
        // for another request is not this manager's to report.
        if (isRequriedCode) { // call super method
            super.start();
        } else if (result) {
            onServiceStart(false);
        }

        return result;
    }

    private static Intent createCaptureIntent(@NonNull Context context) {
        final MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return projectionManager.createScreenCaptureIntent();
    }


    @Override
    public void start() {
        // The activity is used when both are set; the fragment is tried only when the activity was
        // never given or has been collected.
        Activity activity =  (activityRef == null ? null : activityRef.get());
        Fragment fragment = null;
        if (activity == null) {
            fragment = (fragmentRef == null ? null : fragmentRef.get());
        }

        if (activity == null && fragment ==null) {
            // Thrown when neither withActivity nor withFragment was called, or when both
            // references have been collected.
            throw new IllegalStateException("must provide activity or fragment");
        }

        if (activity != null) {
            activity.startActivityForResult(createCaptureIntent(activity), REQ_CODE);
        } else {
            fragment.startActivityForResult(createCaptureIntent(fragment.getActivity()), REQ_CODE);
        }
     }

}
