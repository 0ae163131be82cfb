package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerFourth after the loading dialog is cancelled. c starts GalleryActivity
 * without changing pendingIndex, and h only requests a new interstitial.
 */
public final class AdTimerFourthFinishCallback extends c_2 {
    public final AdTimerFourth timer;

    public AdTimerFourthFinishCallback(AdTimerFourth adTimerFourth) {
        this.timer = adTimerFourth;
    }

    @Override
    public final void c() {
        int i = SharedGalleryState.currentIndex;
        AdTimerFourth adTimerFourth = this.timer;
        Intent intent = new Intent(adTimerFourth.outer.getphoto, GalleryActivity.class);
        adTimerFourth.outer.getphoto.startActivity(intent);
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
