/*
 * Runs the same wait-then-interstitial flow as the gallery branch of AdCountdownTimer, driven by
 * FourthCounterAdClickListener. When the countdown ends, the loading dialog closes. Then either
 * the loaded interstitial is shown with FourthAdShowCallback following it, or GalleryActivity
 * opens immediately and a new interstitial is requested.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;


public final class FourthAdCountdownTimer extends CountDownTimer {
    public final FourthCounterAdClickListener fourthCounterAdClickListener;
    public final Dialog dialog;

    /**
     * millisInFuture is getphoto.delayMs, and the 50 ms ticks do nothing because onTick is empty.
     */
    public FourthAdCountdownTimer(FourthCounterAdClickListener fourthCounterAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.fourthCounterAdClickListener = fourthCounterAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        InterstitialAd interstitialAd = fourthCounterAdClickListener.getphoto.interstitialAd;
        // A null ad means none is loaded yet, so the user goes straight on instead of waiting for
        // one.
        if (interstitialAd != null) {
            interstitialAd.show(fourthCounterAdClickListener.getphoto);
            dialog.cancel();
            // The gallery then opens from the callback on dismissal or failure, not from this
            // branch.
            fourthCounterAdClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new FourthAdShowCallback(this));
        } else {
            int currentIndex = SharedGalleryState.currentIndex;

            Intent intent = new Intent(fourthCounterAdClickListener.getphoto, GalleryActivity.class);
            fourthCounterAdClickListener.getphoto.startActivity(intent);
            dialog.cancel();
            fourthCounterAdClickListener.getphoto.loadInterstitialAd();
        }
    }
}
