/*
 * Follows the interstitial shown by SecondAdCountdownTimer, reaching the activity through
 * secondCounterAdClickListener.getphoto. Dismissal and failure both lead to GalleryActivity. The
 * next interstitial is requested exactly once: when the ad appears, or on failure if it never
 * does.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;


/**
 * Works like AdShowCallback for SecondAdCountdownTimer: c() opens GalleryActivity, h() requests
 * the next interstitial, and e() does both.
 */
public final class SecondAdShowCallback extends FullScreenContentCallback {
    public final SecondAdCountdownTimer secondAdCountdownTimer;

    public SecondAdShowCallback(SecondAdCountdownTimer secondAdCountdownTimer) {
        this.secondAdCountdownTimer = secondAdCountdownTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(secondAdCountdownTimer.secondCounterAdClickListener.getphoto, GalleryActivity.class);
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.startActivity(i);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError paramAdError) {
        Intent i = new Intent(secondAdCountdownTimer.secondCounterAdClickListener.getphoto, GalleryActivity.class);
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.startActivity(i);
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        CardView card = Getphoto.ssqCard;
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
