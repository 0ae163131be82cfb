/*
 * Handles the interstitial shown at the end of AdTimerFourth's countdown, reaching the activity
 * through timer.outer.getphoto on every route.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerFourth after the loading dialog is cancelled. c starts GalleryActivity
 * without changing pendingIndex, h only requests a new interstitial, and e does both.
 */
public final class AdTimerFourthFinishCallback extends FullScreenContentCallback {
    public final AdTimerFourth timer;

    public AdTimerFourthFinishCallback(AdTimerFourth adTimerFourth) {
        this.timer = adTimerFourth;
    }

    /**
     * Closing the ad takes the user on to the gallery the tap asked for. No load is requested
     * here, because onAdShowedFullScreenContent has already done that.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = SharedGalleryState.currentIndex;
        AdTimerFourth adTimerFourth = this.timer;
        Intent intent = new Intent(adTimerFourth.outer.getphoto, GalleryActivity.class);
        adTimerFourth.outer.getphoto.startActivity(intent);
    }

    /**
     * The load is requested here because onAdShowedFullScreenContent does not run when showing
     * fails.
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
