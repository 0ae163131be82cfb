/*
 * Delays the gallery behind the loading dialog from AdTimerThirdClickListener. At the end it shows
 * the activity's interstitial with AdTimerThirdFinishCallback attached. If no ad is loaded, it
 * opens GalleryActivity and requests a new interstitial. The dialog is cancelled on both paths.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;

public final class AdTimerThird extends CountDownTimer {
    public final AdTimerThirdClickListener outer;
    public final Dialog dialog;

    public AdTimerThird(AdTimerThirdClickListener adTimerThirdClickListener, long millisInFuture, Dialog dialog) {
        // It ticks every 50 ms, but onTick is empty, so only onFinish after millisInFuture has an
        // effect.
        super(millisInFuture, 50);
        this.outer = adTimerThirdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        AdTimerThirdClickListener adTimerThirdClickListener = this.outer;
        // The ad is checked at the end of the countdown, so one that loaded during the delay is
        // still shown.
        if (adTimerThirdClickListener.getphoto.interstitialAd != null) {
            adTimerThirdClickListener.getphoto.interstitialAd.show(adTimerThirdClickListener.getphoto);
            this.dialog.cancel();
            adTimerThirdClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdTimerThirdFinishCallback(this));
            return;
        }
        int i = SharedGalleryState.currentIndex;
        Intent intent = new Intent(adTimerThirdClickListener.getphoto, GalleryActivity.class);
        adTimerThirdClickListener.getphoto.startActivity(intent);
        this.dialog.cancel();
        adTimerThirdClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
