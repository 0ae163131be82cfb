/*
 * Waits 700 ms and then applies the chosen frame, putting a loaded interstitial ad in front of it
 * when one exists. With an ad, the dialog closes as the ad shows, and the frame is applied only
 * once the ad is dismissed or fails to show. With none, the dialog closes and the frame is applied
 * at once. Each completed path ends by asking the frame activity to load a new interstitial.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

public final class ApplyDelayTimer extends CountDownTimer {

    public final FramesItemListener activity;
    public final Dialog dialog;
    public final int position;

    public ApplyDelayTimer(FramesItemListener activity, Dialog dialog, int position) {
        // 700 ms in total with 50 ms ticks; onTick does nothing, so only onFinish has an effect.
        super(700, 50);
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (activity.activity.interstitialAd != null) {
            activity.activity.interstitialAd.show(activity.activity);
            dialog.cancel();
            activity.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public final void onAdDismissedFullScreenContent() {
                    inneroffframeActivity.applyFrame(activity.activity, position);
                    activity.activity.loadInterstitialAd();
                }

                // If the ad fails to show, the frame is applied and a new ad is requested.
                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    inneroffframeActivity.applyFrame(activity.activity, position);
                    activity.activity.loadInterstitialAd();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
        } else {
            // No ad is ready, so this reaches the same end state as the ad path without waiting on
            // the ad.
            dialog.cancel();
            inneroffframeActivity.applyFrame(activity.activity, position);
            activity.activity.loadInterstitialAd();
        }
    }
}
