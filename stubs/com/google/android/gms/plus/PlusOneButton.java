package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services' +1 button (a sign-in service not served here): an empty view
 * that takes the url and the request code or listener, and never signs in or shows a +1.
 */
public class PlusOneButton extends FrameLayout {

    public PlusOneButton(Context context) {
        super(context);
    }

    /**
     * Both initialize overloads drop their arguments, unlike Play services' button, which keeps
     * the url and acts on it.
     */
    public void initialize(String url, int activityRequestCode) {
    }

    public void initialize(String url, OnPlusOneClickListener clickListener) {
    }

    /**
     * Gets the intent that a click on the button would start, in place of the button starting it.
     */
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
