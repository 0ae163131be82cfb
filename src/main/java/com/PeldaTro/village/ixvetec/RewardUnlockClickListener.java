/*
 * Runs when the user accepts the unlock offer for a frame at a given position in
 * landframeActivity, reached through FrameClickCallback. Earning the reward only records the
 * position in the shared selectedIds collection. Applying the frame and refreshing the adapter
 * wait for the dismiss callback, which checks that collection first. The activity's rewardedAd
 * field is set to null after dismissal or a failed show, and a new ad is requested after dismissal
 * or when no ad was held.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.edit.SharedGalleryState;

/**
 * "Yes" on a locked frame: shows the rewarded ad; the earned reward unlocks the frame in
 * selectedIds, and the frame is applied once the ad is closed.
 */
public final class RewardUnlockClickListener implements View.OnClickListener {
    public final FrameClickCallback callback;
    public final Dialog dialog;
    public final int position;

    public RewardUnlockClickListener(FrameClickCallback callback, Dialog dialog, int position) {
        this.callback = callback;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The offer dialog is cancelled first, whichever branch follows.
        dialog.cancel();
        final landframeActivity activity = callback.activity;
        if (activity.rewardedAd != null) {
            activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    SharedGalleryState.selectedIds.add(position);
                }
            });
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    activity.rewardedAd = null;
                    // The frame is applied only if the reward callback ran before dismissal. For
                    // example, a user who earns the reward on frame 3 has 3 in selectedIds, so
                    // frame 3 is applied. Closing the ad early leaves the set without 3, so
                    // nothing changes except a new ad load.
                    if (SharedGalleryState.selectedIds.contains(position)) {
                        landframeActivity.applyFrame(activity, position);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show only drops the held ad; no frame is applied and no new ad is
                    // requested here.
                    activity.rewardedAd = null;
                }
            });
        } else {
            // No ad is held, so a toast is shown and a fresh rewarded ad is requested for the next
            // attempt.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            activity.loadRewardedAd();
        }
    }
}
