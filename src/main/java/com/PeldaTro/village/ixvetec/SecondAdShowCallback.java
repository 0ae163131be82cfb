package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

import l5.a_2;

/**
 * Works like AdShowCallback for SecondAdCountdownTimer: c() opens GalleryActivity, h() requests
 * the next interstitial, and e() does nothing.
 */
public final class SecondAdShowCallback extends c_2 {
    public final SecondAdCountdownTimer secondAdCountdownTimer;

    public SecondAdShowCallback(SecondAdCountdownTimer secondAdCountdownTimer) {
        this.secondAdCountdownTimer = secondAdCountdownTimer;
    }

    @Override
    public final void c() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(secondAdCountdownTimer.secondCounterAdClickListener.getphoto, GalleryActivity.class);
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.startActivity(i);
    }

    @Override
    public final void e(a_2 paramAdError) {
    }

    @Override
    public final void h() {
        CardView card = Getphoto.ssqCard;
        secondAdCountdownTimer.secondCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
