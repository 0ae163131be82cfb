/*
 * Follows the interstitial shown by ThirdAdCountdownTimer, reaching the activity through
 * thirdCounterAdClickListener.getphoto. Both ways the ad can end lead to GalleryActivity. The next
 * interstitial is requested either when the ad appears or, failing that, on failure.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;


/**
 * Works like AdShowCallback for ThirdAdCountdownTimer: c() opens GalleryActivity, h() requests the
 * next interstitial, and e() does both.
 */
public final class ThirdAdShowCallback extends FullScreenContentCallback {
    public final ThirdAdCountdownTimer thirdAdCountdownTimer;

    public ThirdAdShowCallback(ThirdAdCountdownTimer thirdAdCountdownTimer) {
        this.thirdAdCountdownTimer = thirdAdCountdownTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto, GalleryActivity.class);
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.startActivity(i);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError paramAdError) {
        Intent i = new Intent(thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto, GalleryActivity.class);
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.startActivity(i);
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        CardView card = Getphoto.ssqCard;
        thirdAdCountdownTimer.thirdCounterAdClickListener.getphoto.loadInterstitialAd();
    }
}
