/*
 * Robolectric shadows that replace the Google Mobile Ads interstitial and rewarded loads, so a
 * test can take the app's filled-ad paths. Each load posts onAdLoaded to the main looper instead
 * of calling it directly. The callback therefore runs only when the test idles the looper, as a
 * real asynchronous load would. InterstitialFailingToShow keeps the full-screen callback the app
 * registers, and when show is called it reports a show failure instead of displaying anything.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only ad fill: with these shadows in a test's @Config, rewarded and interstitial loads
 * succeed, so the app's "ad watched" branches run (the stand-ins in stubs/ never fill).
 */
public final class FilledAds {
    @Implements(RewardedAd.class)
    public static class Rewarded {
        @Implementation
        public static void load(Context context, String unit, AdRequest request, final RewardedAdLoadCallback callback) {
            // A bare ad object is enough, because the app only needs its load callback to receive
            // an ad.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
        }
    }

    @Implements(InterstitialAd.class)
    public static class Interstitial {
        @Implementation
        public static void load(Context context, String unit, AdRequest request, final InterstitialAdLoadCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
        }
    }

    /** A filled interstitial that then fails to show, as a stale ad object does. */
    @Implements(InterstitialAd.class)
    public static class InterstitialFailingToShow {
        /**
         * Kept per ad instance. The app has to register it before show, since the posted failure
         * is delivered through it.
         */
        private FullScreenContentCallback callback;

        @Implementation
        public static void load(Context context, String unit, AdRequest request, final InterstitialAdLoadCallback callback) {
            // Reuses the plain filled load, so only the show step differs from Interstitial.
            Interstitial.load(context, unit, request, callback);
        }

        @Implementation
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Implementation
        public void show(Activity activity) {
            // The failure is posted rather than called, so it arrives on the next idle after show
            // has returned, with error code 0 and a fixed message.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown.", "test")));
        }
    }
}
