/*
 * Runs when the yes button of the sbglock dialog is tapped. It closes the dialog, then shows the
 * loaded rewarded ad with SbgRewardEarnedCallback for the reward and SbgRewardAdCallback for
 * screen events. If no ad is loaded, it shows a short toast and requests one.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class SbgRewardAdClickListener implements View.OnClickListener {
    public final SbgClockClickListener outer;
    public final Dialog dialog;

    public SbgRewardAdClickListener(SbgClockClickListener sbgClockClickListener, Dialog dialog) {
        this.outer = sbgClockClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        SbgClockClickListener sbgClockClickListener = this.outer;
        Getphoto getphoto = sbgClockClickListener.getphoto;
        if (getphoto.rewardedAd != null) {
            getphoto.rewardedAd.show(getphoto, new SbgRewardEarnedCallback());
            sbgClockClickListener.getphoto.rewardedAd.setFullScreenContentCallback(new SbgRewardAdCallback(this));
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT; the user must tap the option again once an ad has
        // loaded.
        Toast.makeText(getphoto, "No Internet", 0).show();
        getphoto.loadRewardedAd();
    }
}
