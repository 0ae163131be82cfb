/*
 * Waits a set time before an interstitial ad, then continues the editor flow through
 * PhotoEditorActivity's AfterAdTask. When the countdown ends, onFinish reads the activity's
 * interstitialAd. If an ad is loaded, it is shown, the wait dialog is cancelled, and the later
 * steps are left to the ad's full-screen callbacks. If no ad is loaded, the dialog is closed and
 * AfterAdTask runs at once.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdWaitCountdownTimer extends CountDownTimer {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public void onTick(long j) {
    }

    public AdWaitCountdownTimer(PhotoEditorActivity photoEditorActivity, long j, Dialog dialog2) {
        // The second argument is the tick interval in milliseconds. Because onTick does nothing,
        // only the total duration j matters.
        super(j, 50);
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onFinish() {
        final PhotoEditorActivity activity2 = this.activity;
        InterstitialAd interstitialAd = activity2.interstitialAd;
        final Dialog dialog2 = this.dialog;
        if (interstitialAd != null) {
            interstitialAd.show(activity2);
            dialog2.cancel();
            activity2.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    // On the ad path, AfterAdTask starts here on dismissal, or when the ad fails to show.
                    activity2.new AfterAdTask().execute(new Void[0]);
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    activity2.new AfterAdTask().execute(new Void[0]);
                    activity2.loadInterstitialAd();
                }

                public void onAdShowedFullScreenContent() {
                    // A new interstitial is requested here, or when the ad fails to show.
                    activity2.loadInterstitialAd();
                }
            });
            return;
        }
        // Without a loaded ad, the same steps happen in a fixed order: close the dialog, run
        // AfterAdTask, then request a fresh interstitial.
        dialog2.cancel();
        activity2.new AfterAdTask().execute(new Void[0]);
        activity2.loadInterstitialAd();
    }
}
