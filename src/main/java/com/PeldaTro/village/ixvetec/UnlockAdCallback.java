/*
 * Reacts to the end of the rewarded ad shown by WatchAdClickListener, and reaches the activity
 * through that listener's chain. A failed show or a dismissal clears rewardedAd. On dismissal,
 * when the reward marker is present, it hides the filter lock and starts Getphoto, then starts a
 * fresh ad load.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;


import app.edit.SharedGalleryState;

public final class UnlockAdCallback extends FullScreenContentCallback {

    public final WatchAdClickListener watchAdListener;

    public UnlockAdCallback(WatchAdClickListener watchAdClickListener) {
        super();
        this.watchAdListener = watchAdClickListener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only drops the ad; no load starts here, so the next watch tap finds null
        // and loads.
        this.watchAdListener.filterListener.host.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        PhotoShareActivity activity = this.watchAdListener.filterListener.host;
        activity.rewardedAd = null;
        // Nothing here removes the 12, so once it is added every later dismissal also unlocks.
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
