package com.PeldaTro.village.ixvetec;

import android.content.Intent;

import l5.a_2;
import androidx.activity.result.c_2;

import app.edit.SharedGalleryState;

public final class UnlockAdCallback extends c_2 {

    public final WatchAdClickListener watchAdListener;

    public UnlockAdCallback(WatchAdClickListener watchAdClickListener) {
        super();
        this.watchAdListener = watchAdClickListener;
    }

    /**
     * Dropping the ad means the next tap reloads instead of reusing one that failed.
     */
    @Override
    public final void e(a_2 adError) {
        this.watchAdListener.filterListener.host.rewardedAd = null;
    }

    @Override
    public final void h() {
    }

    @Override
    public final void c() {
        PhotoShareActivity activity = this.watchAdListener.filterListener.host;
        activity.rewardedAd = null;
        if (SharedGalleryState.recentIds.contains(12)) {
            activity.findViewById(R.id.filterlock).setVisibility(8);
            Intent intent = new Intent(activity.getApplicationContext(), Getphoto.class);
            intent.addFlags(335544320);
            intent.addFlags(32768);
            activity.startActivity(intent);
        }
        activity.loadRewardedAd();
    }
}
