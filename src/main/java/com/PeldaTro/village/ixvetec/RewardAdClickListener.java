package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardAdClickListener implements View.OnClickListener {
    public final LockedFeatureClickListener lockedFeatureClickListener;
    public final Dialog dialog;

    public RewardAdClickListener(LockedFeatureClickListener lockedFeatureClickListener, Dialog dialog) {
        this.lockedFeatureClickListener = lockedFeatureClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The prompt closes in both branches.
        dialog.cancel();
        // With no ad held, a toast is shown and a reload is requested. The feature stays locked
        // until a later tap.
        if (lockedFeatureClickListener.getphoto.rewardedAd != null) {
            lockedFeatureClickListener.getphoto.rewardedAd.d(lockedFeatureClickListener.getphoto, new UnlockRewardListener());
            lockedFeatureClickListener.getphoto.rewardedAd.c(new RewardAdShowCallback(this));
        } else {
            Toast.makeText(lockedFeatureClickListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            lockedFeatureClickListener.getphoto.loadRewardedAd();
        }
    }
}
