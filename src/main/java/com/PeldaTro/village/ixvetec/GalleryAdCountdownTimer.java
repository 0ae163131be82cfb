package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The mosaic card's wait behind the loading dialog; only onFinish acts. With an interstitial held
 * it shows it and opens GalleryActivity when the ad is closed or fails to show, otherwise GalleryActivity opens at
 * once and a new interstitial is requested.
 */
public final class GalleryAdCountdownTimer extends CountDownTimer {
    public final GalleryAdClickListener galleryAdClickListener;
    public final Dialog dialog;

    public GalleryAdCountdownTimer(GalleryAdClickListener galleryAdClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.galleryAdClickListener = galleryAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        final Getphoto getphoto = galleryAdClickListener.getphoto;
        if (getphoto.interstitialAd != null) {
            getphoto.interstitialAd.show(getphoto);
            dialog.cancel();
            getphoto.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
                    getphoto.loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    getphoto.loadInterstitialAd();
                }
            });
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
            dialog.cancel();
            getphoto.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
