/*
 * Waits out a countdown behind a non-cancelable loading dialog, then either shows the activity's
 * interstitial or, if none is loaded, carries on at once. In the gallery flow the follow-up after
 * a shown ad belongs to AdShowCallback. Without an ad, the timer opens GalleryActivity, closes the
 * dialog and requests a new interstitial itself. In the background flow an anonymous callback
 * applies resId through inneroffbgActivity.applyBackground and reloads the ad, so the chosen
 * background lands whether or not an ad appears.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.edit.SharedGalleryState;

/**
 * Runs for delayMs behind the loading dialog. The 50 ms ticks are ignored, so only onFinish acts.
 * Built by CounterAdClickListener (opens the gallery), or by InnerOffBgCallback (then holder is
 * set: waits 700 ms and then shows an interstitial or applies the background).
 */
public final class AdCountdownTimer extends CountDownTimer {
    /**
     * Set only by the gallery constructor and null in the background flow, so it must not be read
     * there.
     */
    public final CounterAdClickListener counterAdClickListener;
    public final Dialog dialog;
    /**
     * A non-null holder selects the background flow in onFinish.
     */
    public final InnerOffBgCallback holder;
    /**
     * Resource id passed to applyBackground; it is 0 in the gallery flow, where nothing reads it.
     */
    public final int resId;

    /**
     * millisInFuture is getphoto.delayMs, supplied by CounterAdClickListener.
     */
    public AdCountdownTimer(CounterAdClickListener counterAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.counterAdClickListener = counterAdClickListener;
        this.dialog = dialog;
        this.holder = null;
        this.resId = 0;
    }

    public AdCountdownTimer(InnerOffBgCallback holder, Dialog dialog, int resId) {
        super(700L, 50L);
        this.counterAdClickListener = null;
        this.holder = holder;
        this.dialog = dialog;
        this.resId = resId;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // holder is tested first because counterAdClickListener is null in the background flow,
        // and reading through it would throw.
        if (holder != null) {
            applyBackgroundAfterAd();
            return;
        }
        InterstitialAd interstitialAd = counterAdClickListener.getphoto.interstitialAd;
        // With an ad, GalleryActivity is opened by AdShowCallback once the ad is dismissed or
        // fails, not here.
        if (interstitialAd != null) {
            interstitialAd.show(counterAdClickListener.getphoto);
            dialog.cancel();
            counterAdClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdShowCallback(this));
        } else {
            int position = SharedGalleryState.currentIndex;

            // No ad is loaded, so the user is not held back: open the gallery, close the dialog
            // and request an interstitial for the next qualifying tap.
            Intent i = new Intent(counterAdClickListener.getphoto, GalleryActivity.class);
            counterAdClickListener.getphoto.startActivity(i);
            dialog.cancel();
            counterAdClickListener.getphoto.loadInterstitialAd();
        }
    }

    /**
     * Mirrors the gallery branch of onFinish, but the follow-up applies resId to holder.activity
     * instead of opening GalleryActivity.
     */
    private void applyBackgroundAfterAd() {
        // With an ad, the background is applied when the ad is dismissed or fails to show.
        if (holder.activity.interstitialAd != null) {
            holder.activity.interstitialAd.show(holder.activity);
            dialog.cancel();
            holder.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal and failure do the same work, so the background is applied either
                    // way and a fresh ad is requested.
                    inneroffbgActivity.applyBackground(holder.activity, resId);
                    holder.activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    inneroffbgActivity.applyBackground(holder.activity, resId);
                    holder.activity.loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdImpression() {
                }
            });
        } else {
            // No ad: close the dialog, apply the background right away and request an interstitial
            // for next time.
            dialog.cancel();
            inneroffbgActivity.applyBackground(holder.activity, resId);
            holder.activity.loadInterstitialAd();
        }
    }
}
