/*
 * Supplies Google Mobile Ads request builders that already have a fixed set of test device ids
 * registered, so callers only add their own options and build.
 */
package ab.ads;

import com.google.android.gms.ads.AdRequest;

public final class GoogleAdUtils {

    private static final String[] TEST_DEVICE_IDS = {
        "B3EEABB8EE11C2BE770B684D95219ECB", "1C5F7A39D7EC2069FFFE2486E95C722B", "6D1642B88155430EDE4B4863011A2673",
        "8250446611D279C8A80A0A12DE09BD8A", "00265D99D05AD42A38A06AE05AE62962", "CD4CC165725BE6D2CB7EB7B07A906ED3"
    };

    private GoogleAdUtils() {
    }

    /**
     * Each call returns a new builder.
     */
    public static AdRequest.Builder createAdRequestBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String testDeviceId : TEST_DEVICE_IDS) {
            builder.addTestDevice(testDeviceId);
        }
        return builder;
    }
}
