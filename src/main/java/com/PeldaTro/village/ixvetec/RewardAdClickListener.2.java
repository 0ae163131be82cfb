package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the yes button of the reward dialog built by BgClockClickListener.
 */
public final class RewardAdClickListener implements View.OnClickListener {
    public final BgClockClickListener outer;
    public final Dialog dialog;

    public RewardAdClickListener(BgClockClickListener bgClockClickListener, Dialog dialog) {
        this.outer = bgClockClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelled first on both paths, so the dialog never stays open behind the ad or the
        // Toast.
        this.dialog.cancel();
        BgClockClickListener bgClockClickListener = this.outer;
        Getphoto getphoto = bgClockClickListener.getphoto;
        if (getphoto.rewardedAd != null) {
            getphoto.rewardedAd.d(getphoto, new FinalUnlockRewardListener());
            // d and c act on the same rewardedAd instance read above; RewardAdCallback nulls the
            // field afterwards.
            bgClockClickListener.getphoto.rewardedAd.c(new RewardAdCallback(this));
            return;
        }
        // 0 is Toast.LENGTH_SHORT. The load started next lets a later tap succeed.
        Toast.makeText(getphoto, "No Internet", 0).show();
        getphoto.loadRewardedAd();
    }
}
