/*
 * Runs the same wait-then-interstitial flow as the gallery branch of AdCountdownTimer, driven by
 * ThirdCounterAdClickListener. When the countdown ends, the loading dialog closes. Then either the
 * loaded interstitial is shown and followed by ThirdAdShowCallback, or GalleryActivity opens
 * immediately and a new interstitial is requested.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.edit.SharedGalleryState;


public final class ThirdAdCountdownTimer extends CountDownTimer {
    public final ThirdCounterAdClickListener thirdCounterAdClickListener;
    public final Dialog dialog;

    /**
     * millisInFuture is getphoto.delayMs, and the 50 ms ticks do nothing because onTick is empty.
     */
    public ThirdAdCountdownTimer(ThirdCounterAdClickListener thirdCounterAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.thirdCounterAdClickListener = thirdCounterAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        InterstitialAd interstitialAd = thirdCounterAdClickListener.getphoto.interstitialAd;
        // No ad loaded means the user proceeds at once rather than waiting.
        if (interstitialAd != null) {
            interstitialAd.show(thirdCounterAdClickListener.getphoto);
            dialog.cancel();
            // The gallery now opens from the callback on dismissal or failure.
            thirdCounterAdClickListener.getphoto.interstitialAd.setFullScreenContentCallback(new ThirdAdShowCallback(this));
        } else {
            int position = SharedGalleryState.currentIndex;

            Intent i = new Intent(thirdCounterAdClickListener.getphoto, GalleryActivity.class);
            thirdCounterAdClickListener.getphoto.startActivity(i);
            dialog.cancel();
            thirdCounterAdClickListener.getphoto.loadInterstitialAd();
        }
    }
}
