package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.os.CountDownTimer;

import androidx.activity.result.FullScreenContentCallback;

import ads.AdError;

/**
 * A CountDownTimer that displays a full-screen ad after a delay, then applies the background.
 */
public final class AdCountdownTimer extends CountDownTimer {
    /**
     * Waits 700 ms and then shows an interstitial or applies the background. Ticks every 50 ms are
     * ignored.
     */
    public final Dialog dialog;
    public final InnerOffBgCallback holder;
    public final int resId;

    public AdCountdownTimer(InnerOffBgCallback holder, Dialog dialog, int resId) {
        super(700L, 50L);
        this.holder = holder;
        this.dialog = dialog;
        this.resId = resId;
    }

    @Override
    public final void onFinish() {
        // With an ad, the background is applied only when the ad is dismissed. If the ad fails to
        // show, the callback does nothing, so neither apply nor reload happens.
        if (holder.activity.interstitialAd != null) {
            holder.activity.interstitialAd.show(holder.activity);
            dialog.cancel();
            holder.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    inneroffbgActivity.applyBackground(holder.activity, resId);
                    holder.activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdImpression() {
                }
            });
        } else {
            // With no ad, the background is applied at once and a load is requested.
            dialog.cancel();
            inneroffbgActivity.applyBackground(holder.activity, resId);
            holder.activity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // No-op
    }
}
