// Stand-in for Google Mobile Ads' LoadAdError (the ads SDK is not served here); every load here
// fails with NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
