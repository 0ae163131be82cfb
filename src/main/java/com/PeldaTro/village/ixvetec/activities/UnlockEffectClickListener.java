/*
 * A click closes the unlock dialog. If PhotoEditorActivity holds a loaded rewarded ad, it is shown
 * with UnlockEffectGrantCallback as the reward listener; otherwise a short "No Internet" toast
 * appears and an ad is requested. The full-screen callback clears the used ad on dismissal or
 * failed show. Only dismissal requests the next ad.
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
 * Rewarded-ad unlock for effects. It runs ProfileTask once id 1 is in recentIds.
 */
public final class UnlockEffectClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockEffectClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();

        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockEffectGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    // The check runs after dismissal because the grant callback adds id 1 to the
                    // static recentIds during the ad. An id 1 stored by an earlier grant also
                    // passes.
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(1))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        activity2.new ProfileTask().execute(new Void[0]);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // After a failed show, the field stays null and no load is requested here, so
                    // the next click takes the toast path unless an ad is loaded elsewhere.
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
