package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached after an AdTimerFifth interstitial. c starts GalleryActivity without touching
 * pendingIndex, h only requests a new interstitial, and e ignores the error.
 */
public final class AdTimerFifthFinishCallback extends c_2 {
    public final AdTimerFifth timer;

    public AdTimerFifthFinishCallback(AdTimerFifth adTimerFifth) {
        this.timer = adTimerFifth;
    }

    @Override
    public final void c() {
        int i = SharedGalleryState.currentIndex;
        AdTimerFifth adTimerFifth = this.timer;
        Intent intent = new Intent(adTimerFifth.outer.getphoto, GalleryActivity.class);
        adTimerFifth.outer.getphoto.startActivity(intent);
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
