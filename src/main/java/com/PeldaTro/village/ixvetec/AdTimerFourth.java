/*
 * Counts down while the loading dialog from AdTimerFourthClickListener is up. At the end it shows
 * the activity's interstitial with AdTimerFourthFinishCallback attached. If no ad is loaded, it
 * opens GalleryActivity and requests a new interstitial. Either way the dialog is cancelled.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;

public final class AdTimerFourth extends CountDownTimer {
    public final AdTimerFourthClickListener outer;
    public final Dialog dialog;

    public AdTimerFourth(AdTimerFourthClickListener adTimerFourthClickListener, long millisInFuture, Dialog dialog) {
        // The timer ticks every 50 ms, but onTick does nothing, so only the delay matters.
        super(millisInFuture, 50);
        this.outer = adTimerFourthClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        AdTimerFourthClickListener adTimerFourthClickListener = this.outer;
        // The ad is checked at finish time rather than tap time, so an interstitial that finished
        // loading during the delay is still used.
        if (adTimerFourthClickListener.getphoto.interstitialAd != null) {
            adTimerFourthClickListener.getphoto.interstitialAd.show(adTimerFourthClickListener.getphoto);
            this.dialog.cancel();
            adTimerFourthClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdTimerFourthFinishCallback(this));
            return;
        }
        int i = SharedGalleryState.currentIndex;
        Intent intent = new Intent(adTimerFourthClickListener.getphoto, GalleryActivity.class);
        adTimerFourthClickListener.getphoto.startActivity(intent);
        this.dialog.cancel();
        adTimerFourthClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
