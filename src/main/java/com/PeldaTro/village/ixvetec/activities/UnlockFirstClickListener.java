/*
 * Closes the unlock dialog, then shows PhotoEditorActivity's rewarded ad with
 * UnlockFirstGrantCallback, which records id 12 in the static recentIds. When no ad is loaded, it
 * shows a short "No Internet" toast and requests one instead. On dismissal, the used ad is cleared
 * and a new rewarded ad is requested. In between, if id 12 is present, the tools list is
 * refreshed, Getphoto.instance is recreated, and FilterTask starts.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.PeldaTro.village.ixvetec.Getphoto;

import app.edit.SharedGalleryState;

public final class UnlockFirstClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public UnlockFirstClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog2) {
        this.activity = photoEditorActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        final PhotoEditorActivity activity2 = this.activity;
        if (activity2.rewardedAd != null) {
            activity2.rewardedAd.show(activity2, new UnlockFirstGrantCallback());
            activity2.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    activity2.rewardedAd = null;
                    if (SharedGalleryState.recentIds.contains(Integer.valueOf(12))) {
                        activity2.toolsAdapter.notifyDataSetChanged();
                        Getphoto.instance.recreate();
                        // resetSelection is called first, so its effects are in place before
                        // FilterTask is created and executed.
                        activity2.resetSelection();
                        activity2.new FilterTask().execute(new Void[0]);
                    }
                    activity2.loadRewardedAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves the field null, and no new ad is requested here.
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
