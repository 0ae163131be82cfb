/*
 * Opens GalleryActivity after setting the shared pendingIndex to 11. On qualifying taps it first
 * shows a loading dialog and starts an AdTimerSecond for delayMs, which then picks between the
 * interstitial and the gallery.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;


import app.edit.SharedGalleryState;

public final class AdTimerSecondClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdTimerSecondClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // This is written before the branch, so 11 is set whether the gallery opens now or after
        // the ad.
        SharedGalleryState.pendingIndex = 11;
        // The shared counter also counts taps on the other AdTimer listeners. A tap that moves it
        // from 1 to 2 shows the dialog; from 2 to 3 it does not.
        int i = SharedGalleryState.clickCount + 1;
        SharedGalleryState.clickCount = i;
        Getphoto getphoto = this.getphoto;
        // Interstitial on the second click and on every fourth one
        if (i == 2 || i % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside taps cannot close the dialog; AdTimerSecond.onFinish
            // cancels it.
            dialog.setCancelable(false);
            CountDownTimer countDownTimer = getphoto.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            AdTimerSecond adTimerSecond = new AdTimerSecond(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer = adTimerSecond;
            adTimerSecond.start();
            dialog.show();
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
