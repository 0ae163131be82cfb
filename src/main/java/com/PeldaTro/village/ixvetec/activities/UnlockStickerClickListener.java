/*
 * A click closes the unlock dialog. With a loaded rewarded ad on PhotoEditorActivity, it shows the
 * ad with UnlockStickerGrantCallback as the reward listener. Otherwise it shows a short "No
 * Internet" toast and requests an ad. After dismissal, the used ad is cleared, the tools list is
 * refreshed and Getphoto.instance is recreated when id 24 is present, and a new rewarded ad is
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
 * Rewarded-ad unlock for stickers. It runs BgChangeTask once id 24 has been recorded.
 */
public final class UnlockStickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockStickerClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockStickerGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    // The check runs after dismissal, while the grant callback adds the id during
                    // the ad. Because recentIds is static, an id 24 from an earlier grant also
                    // passes.
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(24))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        activity2.new BgChangeTask().execute(new Void[0]);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves the field null and requests no replacement ad here.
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
