/*
 * Waits out the loading dialog opened by AdTimerClickListener. When the wait ends, it shows the
 * activity's interstitial and hands later ad events to AdTimerFinishCallback. If no ad is loaded,
 * it opens GalleryActivity at once and requests a new interstitial.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;

public final class AdTimer extends CountDownTimer {
    public final AdTimerClickListener outer;
    public final Dialog dialog;

    public AdTimer(AdTimerClickListener adTimerClickListener, long millisInFuture, Dialog dialog) {
        // The 50 ms tick interval changes nothing, because onTick is empty; only onFinish, after
        // millisInFuture, does any work.
        super(millisInFuture, 50);
        this.outer = adTimerClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        AdTimerClickListener adTimerClickListener = this.outer;
        // The ad is checked when the countdown ends, not when the user tapped, so an ad that
        // finished loading during the delay is still shown.
        if (adTimerClickListener.getphoto.interstitialAd != null) {
            adTimerClickListener.getphoto.interstitialAd.show(adTimerClickListener.getphoto);
            this.dialog.cancel();
            adTimerClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdTimerFinishCallback(this));
            return;
        }
        int i = SharedGalleryState.currentIndex;
        Intent intent = new Intent(adTimerClickListener.getphoto, GalleryActivity.class);
        adTimerClickListener.getphoto.startActivity(intent);
        this.dialog.cancel();
        // With no ad to show, a fresh load is requested so that a later qualifying tap may have
        // one.
        adTimerClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
