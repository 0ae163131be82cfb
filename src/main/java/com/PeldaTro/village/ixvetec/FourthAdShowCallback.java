/*
 * Follows the interstitial shown by FourthAdCountdownTimer, reaching the activity through
 * fourthCounterAdClickListener.getphoto. Each outcome that ends the ad leads to GalleryActivity,
 * and the next interstitial is requested exactly once per ad.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;


public final class FourthAdShowCallback extends FullScreenContentCallback {
    public final FourthAdCountdownTimer fourthAdCountdownTimer;

    public FourthAdShowCallback(FourthAdCountdownTimer fourthAdCountdownTimer) {
        this.fourthAdCountdownTimer = fourthAdCountdownTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int currentIndex = SharedGalleryState.currentIndex;

        Intent intent = new Intent(fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto, GalleryActivity.class);
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.loadInterstitialAd();
        Intent intent = new Intent(fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto, GalleryActivity.class);
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        CardView card = Getphoto.ssqCard;
        fourthAdCountdownTimer.fourthCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
