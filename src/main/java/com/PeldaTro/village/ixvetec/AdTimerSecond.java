/*
 * Runs the delay behind the loading dialog from AdTimerSecondClickListener. When it ends, it shows
 * the loaded interstitial and attaches AdTimerSecondFinishCallback. If there is no ad, it opens
 * GalleryActivity and requests one. The dialog is cancelled on both paths.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;

public final class AdTimerSecond extends CountDownTimer {
    public final AdTimerSecondClickListener outer;
    public final Dialog dialog;

    public AdTimerSecond(AdTimerSecondClickListener adTimerSecondClickListener, long millisInFuture, Dialog dialog) {
        // The tick interval is 50 ms, but onTick is empty, so the countdown only delays onFinish
        // by millisInFuture.
        super(millisInFuture, 50);
        this.outer = adTimerSecondClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        AdTimerSecondClickListener adTimerSecondClickListener = this.outer;
        // The ad is read when the countdown finishes, so an ad loaded while the dialog was showing
        // still counts.
        if (adTimerSecondClickListener.getphoto.interstitialAd != null) {
            adTimerSecondClickListener.getphoto.interstitialAd.show(adTimerSecondClickListener.getphoto);
            this.dialog.cancel();
            adTimerSecondClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdTimerSecondFinishCallback(this));
            return;
        }
        int i = SharedGalleryState.currentIndex;
        Intent intent = new Intent(adTimerSecondClickListener.getphoto, GalleryActivity.class);
        adTimerSecondClickListener.getphoto.startActivity(intent);
        this.dialog.cancel();
        adTimerSecondClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
