package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

/**
 * Attached by AdTimerThird after the loading dialog is gone. c opens GalleryActivity, and h only
 * calls loadInterstitialAd for a later turn.
 */
public final class AdTimerThirdFinishCallback extends c_2 {
    public final AdTimerThird timer;

    public AdTimerThirdFinishCallback(AdTimerThird adTimerThird) {
        this.timer = adTimerThird;
    }

    @Override
    public final void c() {
        int i = SharedGalleryState.currentIndex;
        AdTimerThird adTimerThird = this.timer;
        Intent intent = new Intent(adTimerThird.outer.getphoto, GalleryActivity.class);
        adTimerThird.outer.getphoto.startActivity(intent);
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
