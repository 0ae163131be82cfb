package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.edit.SharedGalleryState;

/**
 * Yes button of the reward prompt of the beauty and filter home cards. The reward adds lockId to
 * recentIds; when the ad closes with it there, the lock view hides and the photo picker opens.
 * With no ad held: "No Internet", a new load, and the card stays locked.
 */
public final class CardUnlockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;
    public final Dialog dialog;
    public final int lockViewId;
    public final int lockId;

    public CardUnlockClickListener(Getphoto getphoto, Dialog dialog, int lockViewId, int lockId) {
        this.getphoto = getphoto;
        this.dialog = dialog;
        this.lockViewId = lockViewId;
        this.lockId = lockId;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (getphoto.rewardedAd != null) {
            getphoto.rewardedAd.show(getphoto, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    SharedGalleryState.recentIds.add(lockId);
                }
            });
            getphoto.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    getphoto.rewardedAd = null;
                    if (SharedGalleryState.recentIds.contains(lockId)) {
                        getphoto.findViewById(lockViewId).setVisibility(View.GONE);
                        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
                    }
                    getphoto.loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    getphoto.rewardedAd = null;
                }
            });
        } else {
            Toast.makeText(getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            getphoto.loadRewardedAd();
        }
    }
}
