/*
 * Opens GalleryActivity on tap, putting an interstitial in front on some taps. It stores 3 in
 * SharedGalleryState.pendingIndex, advances the shared click count and, on qualifying counts,
 * shows a loading dialog and starts an AdCountdownTimer held in getphoto.countDownTimer.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.view.View;
import android.view.Window;


import app.edit.SharedGalleryState;


public final class CounterAdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public CounterAdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Set pendingIndex before ad check
        SharedGalleryState.pendingIndex = 3;
        // clickCount is shared with the other counter listeners, so taps on any of them move the
        // same schedule.
        SharedGalleryState.clickCount++;

        // An ad comes on count 2 and on every multiple of 4. Counts 1, 3, 5, 6 and 7 open the
        // gallery directly, while 2, 4, 8 and 12 show the dialog.
        if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            Window window = dialog.getWindow();
            // Color 0 is fully transparent, so only the adsloading layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Back cannot close the dialog; only the timer's onFinish cancels it.
            dialog.setCancelable(false);

            // Cancelling a timer still pending from an earlier tap keeps its onFinish from firing
            // and opening a second gallery.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new AdCountdownTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
