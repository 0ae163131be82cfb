/*
 * Opens GalleryActivity on tap, with an interstitial on some taps. It stores 9 in
 * SharedGalleryState.pendingIndex, advances the shared click count and, on qualifying counts,
 * shows a loading dialog timed by a FourthAdCountdownTimer kept in getphoto.countDownTimer.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.view.View;
import android.view.Window;


import app.edit.SharedGalleryState;


public final class FourthCounterAdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FourthCounterAdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        SharedGalleryState.pendingIndex = 9;
        // The counter is shared with the other counter listeners, so the ad schedule runs across
        // all of them.
        SharedGalleryState.clickCount++;

        // Example: counts 2, 4 and 8 show the dialog, while 3, 5 and 6 open the gallery at once.
        if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Not cancelable: only the timer's onFinish closes it.
            dialog.setCancelable(false);

            // Only one timer lives in getphoto.countDownTimer, so an older one is stopped before
            // its onFinish can fire.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new FourthAdCountdownTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
