/*
 * A CountDownTimer whose ticks do nothing. onFinish cancels the loading dialog and then reaches
 * landframeActivity.applyFrame with the stored position, either at once or from the interstitial's
 * dismiss or show-failure callback. Each of these three routes calls loadInterstitialAd after
 * applying the frame, so a later frame tap can find a new ad.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Waits 700 ms behind the loading dialog, then shows a loaded interstitial and applies the frame
 * when it closes or fails to show; with no ad loaded the frame is applied at once.
 */
public final class FrameAdTimer extends CountDownTimer {
    public final FrameClickCallback callback;
    public final Dialog dialog;
    public final int position;

    public FrameAdTimer(FrameClickCallback callback, Dialog dialog, int position) {
        // The timer runs 700 ms in total with a 50 ms tick interval; since onTick is empty, only
        // the end matters.
        super(700L, 50L);
        this.callback = callback;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final landframeActivity activity = callback.activity;
        // The dialog is cancelled before the branch, so it is gone whether an ad shows or the
        // frame is applied directly.
        dialog.cancel();
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // In both ad callbacks the frame is applied only once the ad has left the
                    // screen, and the held interstitial is replaced through a fresh load.
                    landframeActivity.applyFrame(activity, position);
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    landframeActivity.applyFrame(activity, position);
                    activity.loadInterstitialAd();
                }
            });
        } else {
            landframeActivity.applyFrame(activity, position);
            activity.loadInterstitialAd();
        }
    }
}
