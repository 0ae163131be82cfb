/*
 * Runs the rewarded-ad unlock for one background resource. The click closes the unlock dialog and
 * shows the activity's loaded rewarded ad. resId is recorded in SharedGalleryState.unlockedIds
 * when the reward is earned, and the background is applied once the ad is dismissed. The
 * activity's rewardedAd field is shared state: each path through the click ends with it cleared or
 * with a new load started.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import app.edit.SharedGalleryState;
import app.edit.WallsFragment;

/**
 * Handles a click in the unlock dialog: shows the rewarded ad and applies the background once it is unlocked.
 */
public final class AdUnlockClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InnerOffBgCallback holder;
    public final int resId;

    public AdUnlockClickListener(InnerOffBgCallback holder, Dialog dialog, int resId) {
        this.holder = holder;
        this.dialog = dialog;
        this.resId = resId;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        // A null ad means none is loaded yet. The else branch only requests one, so the user must
        // click again after it arrives.
        if (holder.activity.rewardedAd != null) {
            holder.activity.rewardedAd.show(holder.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    SharedGalleryState.unlockedIds.add(Integer.valueOf(resId));
                }
            });

            holder.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The background is applied here rather than in the reward callback, so it
                    // changes only after the ad closes. Closing without earning the reward applies
                    // nothing, but a fresh ad is still loaded.
                    holder.activity.rewardedAd = null;
                    if (SharedGalleryState.unlockedIds.contains(resId)) {
                        inneroffbgActivity.applyBackground(holder.activity, resId);
                        WallsFragment.galleryAdapter.notifyDataSetChanged();
                        holder.activity.adapter.notifyDataSetChanged();
                    }
                    holder.activity.loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show clears the ad without reloading, so the next click takes the
                    // "No Internet" branch, which starts a load.
                    holder.activity.rewardedAd = null;
                }
            });
        } else {
            Toast.makeText(holder.activity, "No Internet", Toast.LENGTH_SHORT).show();
            holder.activity.loadRewardedAd();
        }
    }
}
