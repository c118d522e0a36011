package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad (the ad service is not served here): the ad
 * that an AdListener event is about.
 */
public interface Ad {
}
