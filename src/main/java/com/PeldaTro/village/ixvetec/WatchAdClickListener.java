package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import c6.b_2;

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
        b_2 rewardedAd = activity.rewardedAd;
        PhotoShareActivity activity2 = filterClickListener.host;
        if (rewardedAd != null) {
            rewardedAd.d(activity, new RewardEarnedListener());
            activity2.rewardedAd.c(new UnlockAdCallback(this));
            return;
        }
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "No Internet", 0).show();
        activity2.loadRewardedAd();
    }
}
