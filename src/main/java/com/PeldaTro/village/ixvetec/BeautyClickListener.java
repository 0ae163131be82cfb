/*
 * Routes a tap on the beauty card. It first records the tool index in shared gallery state. If the
 * lock view is visible, it shows the reward prompt and hands its buttons to
 * CardUnlockClickListener and AdDismissClickListener. Otherwise it opens GalleryActivity straight
 * away.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

/**
 * Home card of the beauty tool (pendingIndex 5). While beautylock shows, a rewarded-ad prompt
 * (lock id 6) comes first; once unlocked the photo picker opens at once.
 */
public final class BeautyClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BeautyClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // Set before the lock check, so the ad route also leaves 5 in shared state for the picker
        // that CardUnlockClickListener starts later.
        SharedGalleryState.pendingIndex = 5;
        if (getphoto.findViewById(R.id.beautylock).getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            // A ColorDrawable of 0 is fully transparent, so only the prompt layout's own
            // background shows around the dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The view returned by the helper is cast to RelativeLayout and serves as the yes
            // button, so the layout's R.id.yes must be a RelativeLayout.
            RelativeLayout yes = (RelativeLayout) DialogTextUtils.setTextAndGetView((TextView) dialog.findViewById(R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            yes.setOnClickListener(new CardUnlockClickListener(getphoto, dialog, R.id.beautylock, 6));
            close.setOnClickListener(new AdDismissClickListener(dialog));
            dialog.show();
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
