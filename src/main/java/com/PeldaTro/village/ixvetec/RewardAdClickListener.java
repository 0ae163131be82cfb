/*
 * Shows getphoto's rewarded ad when the reward dialog's yes button is tapped, choosing one of two
 * flows by constructor. Each flow closes the dialog first. It then shows the ad with a reward
 * listener and a full-screen callback, or, if no ad is loaded, shows a No Internet toast and
 * requests one.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the yes button of the reward dialog built by LockedFeatureClickListener or by
 * BgClockClickListener (then outer is set).
 */
public final class RewardAdClickListener implements View.OnClickListener {
    /**
     * Null when outer is set; only the locked-feature flow reads it.
     */
    public final LockedFeatureClickListener lockedFeatureClickListener;
    /**
     * Null in the locked-feature flow.
     */
    public final BgClockClickListener outer;
    public final Dialog dialog;

    public RewardAdClickListener(LockedFeatureClickListener lockedFeatureClickListener, Dialog dialog) {
        this.lockedFeatureClickListener = lockedFeatureClickListener;
        this.outer = null;
        this.dialog = dialog;
    }

    public RewardAdClickListener(BgClockClickListener bgClockClickListener, Dialog dialog) {
        this.lockedFeatureClickListener = null;
        this.outer = bgClockClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // outer is tested first because lockedFeatureClickListener is null in the
        // BgClockClickListener flow.
        if (this.outer != null) {
            onBgClockClick();
            return;
        }
        dialog.cancel();
        if (lockedFeatureClickListener.getphoto.rewardedAd != null) {
            // UnlockRewardListener adds 1 to recentIds, which RewardAdShowCallback checks on
            // dismissal before removing proflock.
            lockedFeatureClickListener.getphoto.rewardedAd.show(lockedFeatureClickListener.getphoto, new UnlockRewardListener());
            lockedFeatureClickListener.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdShowCallback(this));
        } else {
            // No ad is loaded; the request starts now, and the user has to tap again once it
            // arrives.
            Toast.makeText(lockedFeatureClickListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            lockedFeatureClickListener.getphoto.loadRewardedAd();
        }
    }

    /**
     * Same shape as the locked-feature branch, but the reward adds 24 through
     * FinalUnlockRewardListener and RewardAdCallback handles what follows.
     */
    private void onBgClockClick() {
        this.dialog.cancel();
        BgClockClickListener bgClockClickListener = this.outer;
        Getphoto getphoto = bgClockClickListener.getphoto;
        if (getphoto.rewardedAd != null) {
            getphoto.rewardedAd.show(getphoto, new FinalUnlockRewardListener());
            // show and setFullScreenContentCallback act on the same rewardedAd instance read
            // above; RewardAdCallback nulls the field afterwards.
            bgClockClickListener.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
            return;
        }
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(getphoto, "No Internet", 0).show();
        getphoto.loadRewardedAd();
    }
}
