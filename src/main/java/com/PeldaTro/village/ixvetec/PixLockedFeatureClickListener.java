/*
 * Gates a feature behind a rewarded ad while the pixlock view is visible. It stores 8 in
 * pendingIndex. While the lock shows, it opens a reward dialog whose yes button runs
 * PixRewardAdClickListener and whose close button runs PixAdDismissClickListener. Otherwise it
 * opens GalleryActivity directly.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;


public final class PixLockedFeatureClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public PixLockedFeatureClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        SharedGalleryState.pendingIndex = 8;
        // PixRewardAdShowCallback hides pixlock once the reward is earned, so this check is how
        // taps after unlocking bypass the dialog.
        if (getphoto.findViewById(R.id.pixlock).getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            // Keeps the default cancelable setting, so back also closes the dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The cast means the R.id.yes view in rewardads must be a RelativeLayout.
            RelativeLayout yes = (RelativeLayout) DialogTextUtils.setTextAndGetView((TextView) dialog.findViewById(R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = (ImageView)  dialog.findViewById(R.id.close);
            yes.setOnClickListener(new PixRewardAdClickListener(this, dialog));
            close.setOnClickListener(new PixAdDismissClickListener(dialog));
            dialog.show();
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
