package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.n;

import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

/**
 * Gates the pixlock feature: while the lock view is visible, a rewarded-ad prompt is shown
 * instead.
 */
public final class PixLockedFeatureClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public PixLockedFeatureClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        SharedGalleryState.pendingIndex = 8;
        // The visibility of pixlock is the lock state. PixRewardAdShowCallback hides it after the
        // reward, and later clicks then take the else branch straight to g01.f.
        if (getphoto.findViewById(R.id.pixlock).getVisibility() == View.VISIBLE) {
            Dialog dialog = a42.b(getphoto, 1, R.layout.rewardads);
            RelativeLayout yes = (RelativeLayout) DialogTextUtils.setTextAndGetView((TextView) n.b(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = (ImageView)  dialog.findViewById(R.id.close);
            // Yes starts the reward flow; close only dismisses the dialog.
            yes.setOnClickListener(new PixRewardAdClickListener(this, dialog));
            close.setOnClickListener(new PixAdDismissClickListener(dialog));
            dialog.show();
        } else {
            g01.f(getphoto, GalleryActivity.class);
        }
    }
}
