package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

import l5.a_2;

/**
 * AdCountdownTimer hands this callback to the held interstitial. c() opens GalleryActivity, h()
 * requests the next interstitial, and e() does nothing.
 */
public final class AdShowCallback extends c_2 {
    public final AdCountdownTimer adCountdownTimer;

    public AdShowCallback(AdCountdownTimer adCountdownTimer) {
        this.adCountdownTimer = adCountdownTimer;
    }

    @Override
    public final void c() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(adCountdownTimer.counterAdClickListener.getphoto, GalleryActivity.class);
        adCountdownTimer.counterAdClickListener.getphoto.startActivity(i);
    }

    @Override
    public final void e(a_2 adError) {
    }

    @Override
    public final void h() {
        CardView card = Getphoto.ssqCard;
        adCountdownTimer.counterAdClickListener.getphoto.loadInterstitialAd();
    }
}
