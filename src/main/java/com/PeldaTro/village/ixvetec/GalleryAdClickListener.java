/*
 * Opens GalleryActivity on tap, with an interstitial on some taps. It stores 24 in
 * SharedGalleryState.pendingIndex, advances the shared click count and, on qualifying counts,
 * shows a loading dialog and starts a GalleryAdCountdownTimer kept in getphoto.countDownTimer.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.view.View;
import android.view.Window;


import app.edit.SharedGalleryState;


public final class GalleryAdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public GalleryAdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        SharedGalleryState.pendingIndex = 24;
        // The same counter is advanced by the other counter listeners, so their taps count toward
        // this schedule too.
        SharedGalleryState.clickCount++;
        // Counts 2, 4, 8, 12 and so on show the dialog, while 1, 3, 5, 6 and 7 go straight to the
        // gallery.
        if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Back cannot close the dialog; the timer is expected to cancel it.
            dialog.setCancelable(false);
            // Stops a timer left from an earlier tap so that only the newest one finishes.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new GalleryAdCountdownTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
