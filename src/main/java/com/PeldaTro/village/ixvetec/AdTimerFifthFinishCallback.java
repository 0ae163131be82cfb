/*
 * Reacts to the interstitial events registered for AdTimerFifth and reaches the activity through
 * timer.outer.getphoto.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached after an AdTimerFifth interstitial. c starts GalleryActivity without touching
 * pendingIndex, h only requests a new interstitial, and e also starts GalleryActivity.
 */
public final class AdTimerFifthFinishCallback extends FullScreenContentCallback {
    public final AdTimerFifth timer;

    public AdTimerFifthFinishCallback(AdTimerFifth adTimerFifth) {
        this.timer = adTimerFifth;
    }

    /**
     * Closing the ad sends the user on to the gallery. No load is requested here, because
     * onAdShowedFullScreenContent has already requested one.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = SharedGalleryState.currentIndex;
        AdTimerFifth adTimerFifth = this.timer;
        Intent intent = new Intent(adTimerFifth.outer.getphoto, GalleryActivity.class);
        adTimerFifth.outer.getphoto.startActivity(intent);
    }

    /**
     * A failed show still opens the gallery, but no replacement interstitial is requested on this
     * path, since in this class that request is made only in onAdShowedFullScreenContent.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdTimerFifth adTimerFifth = this.timer;
        adTimerFifth.outer.getphoto.startActivity(new Intent(adTimerFifth.outer.getphoto, GalleryActivity.class));
    }

    /**
     * The next interstitial is requested as soon as this one is on screen, so it can load while
     * this one is displayed.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Getphoto getphoto = this.timer.outer.getphoto;
        CardView card = Getphoto.ssqCard;
        getphoto.loadInterstitialAd();
    }
}
