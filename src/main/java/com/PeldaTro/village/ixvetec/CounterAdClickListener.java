package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.n;

import app.edit.SharedGalleryState;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

public final class CounterAdClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public CounterAdClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Set pendingIndex before ad check
        SharedGalleryState.pendingIndex = 3;
        SharedGalleryState.clickCount++;

        // clickCount is static and shared with the other listeners. For example, clicks 2, 4 and 8
        // get the loading dialog, while clicks 1, 3 and 5 skip it.
        if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
            Dialog dialog = a42.b(getphoto, 1, R.layout.adsloading);
            Window window = dialog.getWindow();
            n.k(0, window, dialog, false);

            // Replacing getphoto.countDownTimer without this cancel would leave the earlier timer
            // running on to its own onFinish.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new AdCountdownTimer(this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            g01.f(getphoto, GalleryActivity.class);
        }
    }
}
