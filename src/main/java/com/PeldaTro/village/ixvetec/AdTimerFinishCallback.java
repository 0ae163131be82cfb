package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimer after the loading dialog is already cancelled. c starts GalleryActivity, and
 * h only asks Getphoto for a new interstitial.
 */
public final class AdTimerFinishCallback extends c_2 {
    public final AdTimer timer;

    public AdTimerFinishCallback(AdTimer adTimer) {
        this.timer = adTimer;
    }

    @Override
    public final void c() {
        int i = SharedGalleryState.currentIndex;
        AdTimer adTimer = this.timer;
        Intent intent = new Intent(adTimer.outer.getphoto, GalleryActivity.class);
        adTimer.outer.getphoto.startActivity(intent);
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
