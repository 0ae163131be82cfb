package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * The ssq card's wait behind the loading dialog; only onFinish acts. With an interstitial held it
 * shows it and AdTimerFifthFinishCallback opens GalleryActivity, otherwise GalleryActivity opens
 * at once and a new interstitial is requested.
 */
public final class AdTimerFifth extends CountDownTimer {
    public final AdTimerFifthClickListener outer;
    public final Dialog dialog;

    public AdTimerFifth(AdTimerFifthClickListener adTimerFifthClickListener, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.outer = adTimerFifthClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        Getphoto getphoto = this.outer.getphoto;
        if (getphoto.interstitialAd != null) {
            getphoto.interstitialAd.show(getphoto);
            this.dialog.cancel();
            getphoto.interstitialAd.setFullScreenContentCallback(new AdTimerFifthFinishCallback(this));
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        this.dialog.cancel();
        getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
