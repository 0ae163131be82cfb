package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.n;

import app.edit.SharedGalleryState;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

/**
 * Sets pendingIndex and counts the click, then either shows a timed loading dialog or passes
 * GalleryActivity to g01.f.
 */
public final class GalleryAdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public GalleryAdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        SharedGalleryState.pendingIndex = 24;
        SharedGalleryState.clickCount++;
        // clickCount is static and shared with the other listeners. The dialog path runs on clicks
        // 2, 4, 8 and 12; clicks 1, 3 and 5 to 7 skip it.
        if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
            Dialog dialog = a42.b(getphoto, 1, R.layout.adsloading);
            Window window = dialog.getWindow();
            n.k(0, window, dialog, false);
            // Cancel the old timer first, so its onFinish does not also run for an earlier click.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new GalleryAdCountdownTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            g01.f(getphoto, GalleryActivity.class);
        }
    }
}
