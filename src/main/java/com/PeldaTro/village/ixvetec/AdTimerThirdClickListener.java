/*
 * Opens GalleryActivity after setting the shared pendingIndex to 12. On qualifying taps it first
 * shows a loading dialog and runs an AdTimerThird for delayMs, which chooses between showing the
 * interstitial and going straight to the gallery.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;


import app.edit.SharedGalleryState;

public final class AdTimerThirdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdTimerThirdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // This is set before the branch, so 12 holds whether the gallery opens now or after the
        // ad.
        SharedGalleryState.pendingIndex = 12;
        // The counter is shared with the other AdTimer listeners. A total of 8 takes the dialog
        // path, while 6 and 7 open the gallery directly.
        int i = SharedGalleryState.clickCount + 1;
        SharedGalleryState.clickCount = i;
        Getphoto getphoto = this.getphoto;
        // Interstitial on the second click and on every fourth one
        if (i == 2 || i % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside taps cannot close the dialog; AdTimerThird.onFinish cancels
            // it.
            dialog.setCancelable(false);
            CountDownTimer countDownTimer = getphoto.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            AdTimerThird adTimerThird = new AdTimerThird(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer = adTimerThird;
            adTimerThird.start();
            dialog.show();
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
