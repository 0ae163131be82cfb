/*
 * Handles taps in a sticker picker, using the tapped value directly as a drawable resource ID. One
 * reserved ID opens GalleryActivity for a result instead. Any other ID becomes a new full-size
 * PhotoView on the landView canvas: it gets a LandStickerCallback, is recorded in landView.mViews
 * and is selected. The opacity slider is then reset and the sticker dialog closed.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cutout.PhotoView;
import app.edit.SharedGalleryState;

public final class StickerCategoryListener2 implements GalleryAdapter2.OnItemClickListener {
    public StickerCategoryListener2(landView landEditActivity) {
        this.targetView= landEditActivity;
    }
    public final landView targetView;

    @Override
    public void onItemClick(int position) {
        Log.d("Sticker catagiry: " + position, "Sticker catagiry:" + position);
        final landView landEditActivity = this.targetView;
        // Request code 9000 marks the gallery result when it comes back to landView. Both shared
        // state fields are set to 4 before the launch.
        if (position == R.drawable.getpic) {
            SharedGalleryState.stepCount = 4;
            SharedGalleryState.lastX = 4;
            landEditActivity.startActivityForResult(new Intent(landEditActivity, GalleryActivity.class), 9000);

            return;
        }
        ImageView imageView = landView.effectImage;
        landEditActivity.getClass();
        PhotoView stickerView = new PhotoView(landEditActivity);
        BitmapFactory.decodeResource(landEditActivity.getResources(), position);
        stickerView.setImageResource(position);
        Log.d("mViews: " + landView.mViews, "StickerView2: " + landView.mViews);
        stickerView.setOperationListener(new LandStickerCallback(landEditActivity, stickerView));
        // -1 is MATCH_PARENT for width and height, so the new PhotoView covers canvasLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        landEditActivity.canvasLayout.addView(stickerView, layoutParams);
        // The view is added to canvasLayout and also recorded in landView.mViews before
        // it is made active.
        landView.mViews.add(stickerView);
        landView.selectSticker(stickerView);
        // Each newly added sticker starts with the slider at 0.
        landEditActivity.stickerOpacitySeekBar.setProgress(0);
        landEditActivity.stickerDialog.cancel();
    }
}
