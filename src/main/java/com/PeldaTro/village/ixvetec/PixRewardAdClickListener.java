/*
 * Yes-button handler of the pix reward dialog. It closes the dialog and shows getphoto's rewarded
 * ad, with PixUnlockRewardListener recording the reward and PixRewardAdShowCallback handling what
 * follows. With no ad loaded, it shows a toast and requests one.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class PixRewardAdClickListener implements View.OnClickListener {
    public final PixLockedFeatureClickListener pixLockedFeatureClickListener;
    public final Dialog dialog;

    public PixRewardAdClickListener(PixLockedFeatureClickListener pixLockedFeatureClickListener, Dialog dialog) {
        this.pixLockedFeatureClickListener = pixLockedFeatureClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before either branch, so the toast path also leaves no dialog
        // open.
        dialog.cancel();
        // rewardedAd is null until an ad is loaded, and after each use because
        // PixRewardAdShowCallback clears it.
        if (pixLockedFeatureClickListener.getphoto.rewardedAd != null) {
            pixLockedFeatureClickListener.getphoto.rewardedAd.show(pixLockedFeatureClickListener.getphoto, new PixUnlockRewardListener());
            pixLockedFeatureClickListener.getphoto.rewardedAd.setFullScreenContentCallback(new PixRewardAdShowCallback(this));
        } else {
            // The user must tap again after a new ad arrives; this tap does not wait for it.
            Toast.makeText(pixLockedFeatureClickListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            pixLockedFeatureClickListener.getphoto.loadRewardedAd();
        }
    }
}
