package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSettings (the ad service is not served here).
 */
public class AdSettings {

    private AdSettings() {
    }

    /**
     * No request ever goes out from this stand-in, so there is no test device list to keep.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
