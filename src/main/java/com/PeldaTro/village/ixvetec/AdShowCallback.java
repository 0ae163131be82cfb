/*
 * Follows the interstitial shown by AdCountdownTimer, reaching the activity through the timer's
 * counterAdClickListener.getphoto.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.edit.SharedGalleryState;


public final class AdShowCallback extends FullScreenContentCallback {
    public final AdCountdownTimer adCountdownTimer;

    public AdShowCallback(AdCountdownTimer adCountdownTimer) {
        this.adCountdownTimer = adCountdownTimer;
    }

    /**
     * Dismissal only opens GalleryActivity, because the next interstitial was already requested
     * when this one appeared.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int position = SharedGalleryState.currentIndex;

        Intent i = new Intent(adCountdownTimer.counterAdClickListener.getphoto, GalleryActivity.class);
        adCountdownTimer.counterAdClickListener.getphoto.startActivity(i);
    }

    /**
     * The ad never appeared, so onAdShowedFullScreenContent did not request a reload; this method
     * both opens the gallery and requests a new interstitial.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intent i = new Intent(adCountdownTimer.counterAdClickListener.getphoto, GalleryActivity.class);
        adCountdownTimer.counterAdClickListener.getphoto.startActivity(i);
        adCountdownTimer.counterAdClickListener.getphoto.loadInterstitialAd();
    }

    /**
     * Requesting the next interstitial as soon as this one is on screen lets it load while the
     * user watches.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        CardView card = Getphoto.ssqCard;
        adCountdownTimer.counterAdClickListener.getphoto.loadInterstitialAd();
    }
}
