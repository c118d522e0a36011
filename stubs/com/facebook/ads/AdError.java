package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError (the ad service is not served here):
 * the code and text of a failed load.
 */
public class AdError {

    /**
     * The only failure this stand-in gives: there is no ad network to reach.
     */
    static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
