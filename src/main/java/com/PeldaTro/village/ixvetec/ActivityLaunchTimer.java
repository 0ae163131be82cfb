/*
 * A 700 ms countdown that decides, when it ends, whether an interstitial ad runs before a
 * background is applied. onTick is empty, so only onFinish matters. onFinish cancels the dialog in
 * both branches, then applies the background for targetId and calls loadInterstitialAd to fetch
 * the next ad. With an ad loaded, those two steps wait until the ad is dismissed.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ActivityLaunchTimer extends CountDownTimer {
    public final ActivityCallback holder;
    public final Dialog dialog;
    public final int targetId;

    public ActivityLaunchTimer(ActivityCallback holder, Dialog dialog, int targetId) {
        // Runs for 700 ms in total, ticking every 50 ms.
        super(700L, 50L);
        this.holder = holder;
        this.dialog = dialog;
        this.targetId = targetId;
    }

    @Override
    public final void onFinish() {
        final landoffbgActivity activity = holder.activity;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            dialog.cancel();
            // The callback is set after show(), and only onAdDismissedFullScreenContent acts: it applies the background and
            // loads the next ad.
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    landoffbgActivity.applyBackground(holder.activity, targetId);
                    holder.activity.loadInterstitialAd();
                }

                @Override public void onAdImpression() {}
                @Override public void onAdFailedToShowFullScreenContent(AdError adError) {}
                @Override public void onAdShowedFullScreenContent() {}
            });
        } else {
            // No ad is loaded, so the background is applied at once.
            dialog.cancel();
            landoffbgActivity.applyBackground(activity, targetId);
            activity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
