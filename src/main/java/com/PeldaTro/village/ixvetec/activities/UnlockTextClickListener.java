/*
 * A click closes the unlock dialog. With a loaded rewarded ad on PhotoEditorActivity, it shows the
 * ad with UnlockTextGrantCallback as the reward listener. Otherwise it shows a short "No Internet"
 * toast and requests an ad. After dismissal, the used ad is cleared, the tools list is refreshed
 * and Getphoto.instance is recreated before PixlabTask runs, and the next rewarded ad is
 * requested.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.PeldaTro.village.ixvetec.Getphoto;

import app.edit.SharedGalleryState;

/**
 * Rewarded-ad unlock for text. It runs PixlabTask if id 18 was recorded during the ad.
 */
public final class UnlockTextClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockTextClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockTextGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    // contains also returns true for an id 18 added by any earlier grant, because
                    // recentIds is static shared state, not per-ad state.
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(18))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        activity2.new PixlabTask().execute(new Void[0]);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves the field null and does not request a new ad.
                    activity2.rewardedAd = null;
                }

                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            Toast.makeText(this.activity, "No Internet", 0).show();
            this.activity.loadRewardedAd();
        }
    }
}
