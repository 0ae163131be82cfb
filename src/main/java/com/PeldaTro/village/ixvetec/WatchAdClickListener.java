/*
 * Yes-button handler of the unlock dialog built by FilterClickListener. It closes the dialog. If
 * the activity holds a loaded rewarded ad, it shows the ad with RewardEarnedListener and attaches
 * UnlockAdCallback; with no ad, it shows a "No Internet" toast and starts a new load.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardedAd;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;


public final class WatchAdClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FilterClickListener filterListener;

    public WatchAdClickListener(FilterClickListener filterClickListener, Dialog dialog) {
        this.filterListener = filterClickListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.cancel();
        FilterClickListener filterClickListener = this.filterListener;
        PhotoShareActivity activity = filterClickListener.host;
        RewardedAd rewardedAd = activity.rewardedAd;
        PhotoShareActivity activity2 = filterClickListener.host;
        // rewardedAd is also null while the first load is still running, so an early tap takes the
        // toast branch.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new RewardEarnedListener());
            activity2.rewardedAd.setFullScreenContentCallback(new UnlockAdCallback(this));
            return;
        }
        Toast.makeText(activity, "No Internet", 0).show();
        activity2.loadRewardedAd();
    }
}
