package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

import l5.a_2;

/**
 * Works like AdShowCallback for ThirdAdCountdownTimer: c() opens GalleryActivity, h() requests the
 * next interstitial, and e() does nothing.
 */
public final class ThirdAdShowCallback extends c_2 {
    public final ThirdAdCountdownTimer thirdAdCountdownTimer;

    public ThirdAdShowCallback(ThirdAdCountdownTimer thirdAdCountdownTimer) {
        this.thirdAdCountdownTimer = thirdAdCountdownTimer;
    }

    @Override
    public final void c() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto, GalleryActivity.class);
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.startActivity(i);
    }

    @Override
    public final void e(a_2 paramAdError) {
    }

    @Override
    public final void h() {
        CardView card = Getphoto.ssqCard;
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
