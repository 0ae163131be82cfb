/*
 * Runs the same wait-then-interstitial flow as the gallery branch of AdCountdownTimer, driven by
 * SecondCounterAdClickListener. When the countdown ends, the loading dialog closes. Then either
 * the loaded interstitial is shown and followed by SecondAdShowCallback, or GalleryActivity opens
 * immediately and a new interstitial is requested.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;


public final class SecondAdCountdownTimer extends CountDownTimer {
    public final SecondCounterAdClickListener secondCounterAdClickListener;
    public final Dialog dialog;

    /**
     * millisInFuture comes from getphoto.delayMs, and the 50 ms ticks have no effect because
     * onTick is empty.
     */
    public SecondAdCountdownTimer(SecondCounterAdClickListener secondCounterAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.secondCounterAdClickListener = secondCounterAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        InterstitialAd interstitialAd = secondCounterAdClickListener.getphoto.interstitialAd;
        // A null ad means none has loaded, so the user goes on to the gallery without waiting.
        if (interstitialAd != null) {
            interstitialAd.show(secondCounterAdClickListener.getphoto);
            dialog.cancel();
            // After this branch, the gallery opens from the callback on dismissal or failure.
            secondCounterAdClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new SecondAdShowCallback(this));
        } else {
            int position = SharedGalleryState.currentIndex;

            Intent i = new Intent(secondCounterAdClickListener.getphoto, GalleryActivity.class);
            secondCounterAdClickListener.getphoto.startActivity(i);
            dialog.cancel();
            secondCounterAdClickListener.getphoto.loadInterstitialAd();
        }
    }
}
