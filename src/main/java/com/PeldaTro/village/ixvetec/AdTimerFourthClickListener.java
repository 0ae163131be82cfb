/*
 * Opens GalleryActivity after setting the shared pendingIndex to 14. On qualifying taps it first
 * shows a loading dialog and runs an AdTimerFourth for delayMs, so an interstitial can appear
 * before the gallery.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;


import app.edit.SharedGalleryState;

public final class AdTimerFourthClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdTimerFourthClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // This is set before the branch, so 14 is in place whether the gallery opens now or after
        // the ad.
        SharedGalleryState.pendingIndex = 14;
        // The counter is shared by every AdTimer listener. If this tap makes the total 4, the
        // dialog path runs; at 5 the tap goes straight to the gallery.
        int i = SharedGalleryState.clickCount + 1;
        SharedGalleryState.clickCount = i;
        Getphoto getphoto = this.getphoto;
        // Interstitial on the second click and on every fourth one
        if (i == 2 || i % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside taps cannot close the dialog; only AdTimerFourth.onFinish
            // cancels it.
            dialog.setCancelable(false);
            CountDownTimer countDownTimer = getphoto.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            AdTimerFourth adTimerFourth = new AdTimerFourth(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer = adTimerFourth;
            adTimerFourth.start();
            dialog.show();
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
