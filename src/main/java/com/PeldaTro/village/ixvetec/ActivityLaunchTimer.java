package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.os.CountDownTimer;

import androidx.activity.result.c_2;

import errors.AdShowError;

/**
 * Waits 700 ms, ticking every 50 ms, then shows the interstitial if one is loaded; onTick does
 * nothing, so only the delay matters.
 */
public final class ActivityLaunchTimer extends CountDownTimer {
    public final ActivityCallback holder;
    public final Dialog dialog;
    public final int targetId;

    public ActivityLaunchTimer(ActivityCallback holder, Dialog dialog, int targetId) {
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
            // The callback is set after show(), and only c() acts: it applies the background and
            // loads the next ad.
            activity.interstitialAd.setContentCallback(new c_2() {
                @Override
                public void c() {
                    landoffbgActivity.applyBackground(holder.activity, targetId);
                    holder.activity.loadInterstitialAd();
                }

                @Override public void f() {}
                @Override public void e(AdShowError adError) {}
                @Override public void h() {}
            });
        } else {
            // With no ad loaded, the background is applied at once.
            dialog.cancel();
            landoffbgActivity.applyBackground(activity, targetId);
            activity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
