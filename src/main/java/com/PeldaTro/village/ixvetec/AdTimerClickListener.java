/*
 * Handles a tap that leads to GalleryActivity. It stores 0 in pendingIndex and raises the shared
 * click count. On most taps it opens the gallery directly. On qualifying taps it shows a loading
 * dialog the user cannot close and starts an AdTimer for the activity's delayMs, and that timer
 * decides between the interstitial and the gallery.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;


import app.edit.SharedGalleryState;

public final class AdTimerClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdTimerClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 0;
        // clickCount is static and shared with the other AdTimer listeners, so taps on any of them
        // count: totals 2, 4, 8 and 12 show the dialog, while 1, 3, 5, 6 and 7 do not.
        int i = SharedGalleryState.clickCount + 1;
        SharedGalleryState.clickCount = i;
        Getphoto getphoto = this.getphoto;
        // Interstitial on the second click and on every fourth one
        if (i == 2 || i % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            // Only one timer is kept in getphoto.countDownTimer; an earlier one is cancelled so
            // its onFinish cannot also fire.
            CountDownTimer countDownTimer = getphoto.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            AdTimer adTimer = new AdTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer = adTimer;
            adTimer.start();
            dialog.show();
            return;
        }
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
