/*
 * Unlocks and applies a frame through a rewarded ad when the apply button is tapped. The dialog
 * closes first. If the frame activity holds a loaded rewarded ad, it is shown, and a granted
 * reward adds the position to SharedGalleryState.hiddenIds. When the ad is dismissed, a position
 * found there is applied and both frame lists are redrawn. Without an ad, the user sees a short
 * message and a new load starts.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import app.edit.FrameTabFragment;
import app.edit.SharedGalleryState;

public final class FrameApplyClickListener implements View.OnClickListener {

    public final FramesItemListener activity;
    public final Dialog dialog;
    public final int position;

    public FrameApplyClickListener(FramesItemListener activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        if (activity.activity.rewardedAd != null) {
            activity.activity.rewardedAd.show(activity.activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    // The position stays in hiddenIds for as long as that shared set lives, so
                    // the frame remains unlocked.
                    SharedGalleryState.hiddenIds.add(position);
                }
            });

            activity.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // The shown ad is spent, so the field is cleared before the reload below
                    // refills it.
                    activity.activity.rewardedAd = null;
                    // This is checked at dismissal, not at reward time, so closing the ad before
                    // the reward is granted applies nothing.
                    if (SharedGalleryState.hiddenIds.contains(position)) {
                        inneroffframeActivity.applyFrame(activity.activity, position);
                        FrameTabFragment.adapter.notifyDataSetChanged();
                        activity.activity.adapter.notifyDataSetChanged();
                    }
                    activity.activity.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // No reload is started here, so rewardedAd stays null until some other call
                    // loads a new ad.
                    activity.activity.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
        } else {
            Toast.makeText(activity.activity, "No Internet", Toast.LENGTH_SHORT).show();
            activity.activity.loadRewardedAd();
        }
    }
}
