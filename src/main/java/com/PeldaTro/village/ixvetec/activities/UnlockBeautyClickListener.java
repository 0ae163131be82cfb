/*
 * Handles the button that unlocks the beauty tool through PhotoEditorActivity's rewarded ad. A
 * click closes the unlock dialog. It then shows the ad with UnlockBeautyGrantCallback, or, when no
 * ad is loaded, shows a short "No Internet" toast and requests one. On dismissal, the used ad is
 * cleared and a new one is requested.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.PeldaTro.village.ixvetec.Getphoto;

import app.edit.SharedGalleryState;

public final class UnlockBeautyClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockBeautyClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockBeautyGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    // recentIds is static shared state, so this check also passes if id 6 was
                    // recorded by an earlier grant, even when this ad was closed without a reward.
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(6))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        // The bitmap is passed through a static field on BeautyActivity rather
                        // than the intent, so it is set before the start. The result comes back
                        // under request code 900.
                        BeautyActivity.sourceBitmap = activity2.photoEditorView.getCurrentBitmap();
                        activity2.startActivityForResult(new Intent(activity2, BeautyActivity.class), 900);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show only clears the ad; no new ad is requested here.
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
