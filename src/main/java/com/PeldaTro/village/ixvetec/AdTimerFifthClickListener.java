/*
 * On each tap, sets pendingIndex 15 and raises the shared click counter. On counted click 2 and
 * every multiple of 4, it shows a loading dialog that cannot be cancelled and starts an
 * AdTimerFifth for getphoto.delayMs, stored in getphoto.countDownTimer, and that timer decides
 * what opens next. On every other click, GalleryActivity opens at once.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import app.edit.SharedGalleryState;

/**
 * Ssq card (pendingIndex 15). Same interstitial rule as the other AdTimer tiles: counted clicks 2
 * and every 4th wait behind the loading dialog, the others open GalleryActivity at once.
 */
public final class AdTimerFifthClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdTimerFifthClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 15;
        // The counter lives in SharedGalleryState, so taps on other tiles that use it advance it
        // too. Clicks 1 and 3 open directly, while 2, 4, 8, 12 and so on wait behind the dialog.
        int i = SharedGalleryState.clickCount + 1;
        SharedGalleryState.clickCount = i;
        if (i == 2 || i % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            // Colour 0 makes the dialog window's background transparent.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            // Cancelling any earlier timer leaves only one finish pending.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            AdTimerFifth adTimerFifth = new AdTimerFifth(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer = adTimerFifth;
            adTimerFifth.start();
            dialog.show();
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
