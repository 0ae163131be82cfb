package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerSecond once the dialog is cancelled. c starts GalleryActivity without
 * touching pendingIndex, and h only requests a new interstitial.
 */
public final class AdTimerSecondFinishCallback extends c_2 {
    public final AdTimerSecond timer;

    public AdTimerSecondFinishCallback(AdTimerSecond adTimerSecond) {
        this.timer = adTimerSecond;
    }

    @Override
    public final void c() {
        int i = SharedGalleryState.currentIndex;
        AdTimerSecond adTimerSecond = this.timer;
        Intent intent = new Intent(adTimerSecond.outer.getphoto, GalleryActivity.class);
        adTimerSecond.outer.getphoto.startActivity(intent);
    }

    @Override
    public final void e(l5.a_2 adError) {
    }

    @Override
    public final void h() {
        Getphoto getphoto = this.timer.outer.getphoto;
        CardView card = Getphoto.ssqCard;
        getphoto.loadInterstitialAd();
    }
}
