/*
 * Handles taps on the filter card of PhotoShareActivity. While the filterlock view is visible it
 * opens a dialog whose yes button goes to WatchAdClickListener and whose close icon goes to
 * CloseAdClickListener; once the lock is hidden, a tap starts Getphoto like the other cards.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

public final class FilterClickListener implements View.OnClickListener {

    public final PhotoShareActivity host;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set before the lock check, so the value is already 21 both on the direct launch below
        // and on the later launch from UnlockAdCallback after a rewarded ad.
        SharedGalleryState.pendingIndex = 21;
        PhotoShareActivity activity = this.host;
        // UnlockAdCallback hides this lock view once a reward is recorded, so later taps skip the
        // dialog.
        if (activity.findViewById(R.id.filterlock).getVisibility() == 0) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.rewardads);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView textView = (TextView) dialog.findViewById(R.id.textView);
            RelativeLayout yes = (RelativeLayout) DialogTextUtils.setTextAndGetView(textView, "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            yes.setOnClickListener(new WatchAdClickListener(this, dialog));
            close.setOnClickListener(new CloseAdClickListener(dialog));
            dialog.show();
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), Getphoto.class);
        intent.addFlags(335544320);
        intent.addFlags(32768);
        activity.startActivity(intent);
    }

    public FilterClickListener(PhotoShareActivity photoShareActivity) {
        this.host = photoShareActivity;
    }
}
