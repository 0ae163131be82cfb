/*
 * Handles the interstitial that AdTimerThird shows, reaching the activity through
 * timer.outer.getphoto on every route.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerThird after the loading dialog is gone. c opens GalleryActivity, and h only
 * calls loadInterstitialAd for a later turn; e does both.
 */
public final class AdTimerThirdFinishCallback extends FullScreenContentCallback {
    public final AdTimerThird timer;

    public AdTimerThirdFinishCallback(AdTimerThird adTimerThird) {
        this.timer = adTimerThird;
    }

    /**
     * Closing the ad goes on to the gallery. No load is requested here, because
     * onAdShowedFullScreenContent has already requested the next ad.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = SharedGalleryState.currentIndex;
        AdTimerThird adTimerThird = this.timer;
        Intent intent = new Intent(adTimerThird.outer.getphoto, GalleryActivity.class);
        adTimerThird.outer.getphoto.startActivity(intent);
    }

    /**
     * When showing fails, onAdShowedFullScreenContent does not run, so the next interstitial must
     * be requested here.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Getphoto getphoto = this.timer.outer.getphoto;
        getphoto.loadInterstitialAd();
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Getphoto getphoto = this.timer.outer.getphoto;
        CardView card = Getphoto.ssqCard;
        getphoto.loadInterstitialAd();
    }
}
