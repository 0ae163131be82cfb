/*
 * A click closes the unlock dialog. With a loaded rewarded ad on PhotoEditorActivity, it shows the
 * ad with UnlockSecondGrantCallback as the reward listener. Otherwise it shows a short "No
 * Internet" toast and requests an ad. The full-screen callback drops the used ad on dismissal or
 * failed show, and only dismissal requests the next rewarded ad.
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
 * Same flow as the first unlock, but it checks id 31 and runs SplashBgTask with no preparation
 * step.
 */
public final class UnlockSecondClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockSecondClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockSecondGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    // recentIds is a static collection filled by the grant callback during the ad,
                    // so an id 31 stored by any earlier grant also satisfies this check.
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(31))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        activity2.new SplashBgTask().execute(new Void[0]);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves the field null without requesting a new ad.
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
