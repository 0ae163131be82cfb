/*
 * Receives the events of the interstitial that AdTimerSecond shows, reaching the activity through
 * timer.outer.getphoto.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerSecond once the dialog is cancelled. c starts GalleryActivity without
 * touching pendingIndex, h only requests a new interstitial, and e does both.
 */
public final class AdTimerSecondFinishCallback extends FullScreenContentCallback {
    public final AdTimerSecond timer;

    public AdTimerSecondFinishCallback(AdTimerSecond adTimerSecond) {
        this.timer = adTimerSecond;
    }

    /**
     * Closing the ad continues to the gallery. No load is requested here, because the showed
     * callback already requested one when the ad appeared.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = SharedGalleryState.currentIndex;
        AdTimerSecond adTimerSecond = this.timer;
        Intent intent = new Intent(adTimerSecond.outer.getphoto, GalleryActivity.class);
        adTimerSecond.outer.getphoto.startActivity(intent);
    }

    /**
     * The replacement is requested here because a failed show never reaches
     * onAdShowedFullScreenContent.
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
