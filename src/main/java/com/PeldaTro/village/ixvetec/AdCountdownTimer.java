package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;

import v5.a_2;

/**
 * Runs for delayMs behind the loading dialog. The 50 ms ticks are ignored, so only onFinish acts.
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final CounterAdClickListener counterAdClickListener;
    public final Dialog dialog;

    public AdCountdownTimer(CounterAdClickListener counterAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.counterAdClickListener = counterAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        a_2 interstitialAd = counterAdClickListener.getphoto.interstitialAd;
        // With an ad held, the dialog is cancelled and AdShowCallback handles navigation. Without
        // one, the gallery opens at once and a new ad is requested for later clicks.
        if (interstitialAd != null) {
            interstitialAd.e(counterAdClickListener.getphoto);
            dialog.cancel();
            counterAdClickListener.getphoto.interstitialAd.c(new AdShowCallback(this));
        } else {
            int position = SharedGalleryState.currentIndex;

            Intent i = new Intent(counterAdClickListener.getphoto, GalleryActivity.class);
            counterAdClickListener.getphoto.startActivity(i);
            dialog.cancel();
            counterAdClickListener.getphoto.loadInterstitialAd();
        }
    }
}
