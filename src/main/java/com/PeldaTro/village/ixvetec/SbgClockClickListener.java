/*
 * Keeps the sbglock option locked until a rewarded video is watched. While the sbglock view is
 * visible, a tap opens a dialog. Its yes button goes to SbgRewardAdClickListener and its close
 * icon goes to SbgAdsNotLoadedClickListener. Once SbgRewardAdCallback hides the lock, taps open
 * GalleryActivity directly.
 */
package com.PeldaTro.village.ixvetec;

import app.edit.DialogTextUtils;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.edit.SharedGalleryState;

public final class SbgClockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SbgClockClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // pendingIndex becomes 13 on both the locked and the unlocked path.
        SharedGalleryState.pendingIndex = 13;
        // 0 is View.VISIBLE, so a lock that is INVISIBLE or GONE counts as unlocked.
        if (this.getphoto.findViewById(R.id.sbglock).getVisibility() != 0) {
            this.getphoto.startActivity(new Intent(this.getphoto, GalleryActivity.class));
            return;
        }
        // Feature still locked: offer a rewarded video to unlock it
        Dialog dialog = new Dialog(this.getphoto);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rewardads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = (TextView) dialog.findViewById(R.id.textView);
        // The helper's return value, cast to RelativeLayout, becomes the yes button that starts
        // the reward ad.
        RelativeLayout relativeLayout = (RelativeLayout) DialogTextUtils.setTextAndGetView(textView, "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
        relativeLayout.setOnClickListener(new SbgRewardAdClickListener(this, dialog));
        imageView.setOnClickListener(new SbgAdsNotLoadedClickListener(dialog));
        dialog.show();
    }
}
