package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

import l5.a_2;

/**
 * Works like AdShowCallback for FourthAdCountdownTimer: c() opens GalleryActivity, h() requests
 * the next interstitial, and e() does nothing.
 */
public final class FourthAdShowCallback extends c_2 {
    public final FourthAdCountdownTimer fourthAdCountdownTimer;

    public FourthAdShowCallback(FourthAdCountdownTimer fourthAdCountdownTimer) {
        this.fourthAdCountdownTimer = fourthAdCountdownTimer;
    }

    @Override
    public final void c() {
        int currentIndex = SharedGalleryState.currentIndex;

        Intent intent = new Intent(fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto, GalleryActivity.class);
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.startActivity(intent);
    }

    @Override
    public final void e(a_2 adError) {
    }

    @Override
    public final void h() {
        CardView card = Getphoto.ssqCard;
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
