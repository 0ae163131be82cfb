/*
 * Receives events for the interstitial that AdTimer shows. It opens the gallery once the ad is
 * closed or fails to show, and requests a replacement interstitial when the ad appears or fails.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;

public final class AdTimerFinishCallback extends FullScreenContentCallback {
    public final AdTimer timer;

    public AdTimerFinishCallback(AdTimer adTimer) {
        this.timer = adTimer;
    }

    /**
     * Dismissal requests no ad, because onAdShowedFullScreenContent already started that load.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = SharedGalleryState.currentIndex;
        AdTimer adTimer = this.timer;
        Intent intent = new Intent(adTimer.outer.getphoto, GalleryActivity.class);
        adTimer.outer.getphoto.startActivity(intent);
    }

    /**
     * A failed show does not reach onAdShowedFullScreenContent, so the replacement load is
     * requested here before the gallery opens.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Getphoto getphoto = this.timer.outer.getphoto;
        getphoto.loadInterstitialAd();
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Getphoto getphoto = this.timer.outer.getphoto;
        CardView card = Getphoto.ssqCard;
        getphoto.loadInterstitialAd();
    }
}
