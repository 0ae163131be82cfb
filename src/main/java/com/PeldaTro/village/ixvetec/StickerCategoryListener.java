/*
 * Turns a tapped picker image id into an action on ColorsView1. The getpic entry sets two
 * SharedGalleryState counters and opens GalleryActivity. Any other id becomes a new PhotoView
 * sticker, which is added to stickerContainer and appended to the shared stickerViews list as its
 * last entry. The new sticker then takes over the selection, and the picker dialog closes.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import app.cutout.ColorOverlayView;
import app.cutout.PhotoView;
import app.edit.SharedGalleryState;
import app.edit.StickerActionListener;

/**
 * Handles a tap in ColorsView1's sticker picker by adding a PhotoView or opening
 * GalleryActivity.
 */
public final class StickerCategoryListener implements GalleryAdapter.OnImageClickListener {
    public final ColorsView1 colorsView;

    public StickerCategoryListener(ColorsView1 colorsView) {
        this.colorsView = colorsView;
    }


    @Override
    public final void onImageSelected(int resId) {
        Log.d("Sticker catagiry:", "Sticker catagiry: " + resId);
        // Both counters are set to 2 before GalleryActivity starts, and on this path the picker
        // dialog is left open.
        if (resId == R.drawable.getpic) {
            SharedGalleryState.stepCount = 2;
            SharedGalleryState.lastX = 2;
            colorsView.startActivity(new Intent(colorsView, GalleryActivity.class));
        } else {
            ImageView view = ColorsView1.effectImage;
            PhotoView mStickerView = new PhotoView(colorsView);
            BitmapFactory.decodeResource(colorsView.getResources(), resId);
            mStickerView.setImageResource(resId);
            Log.d("mViews: " + ColorsView1.stickerViews, "mViews: " + ColorsView1.stickerViews);
            // This sticker's gestures are handled by StickerActionListener rather than by
            // ImageStickerListener.
            mStickerView.setOperationListener(new StickerActionListener(mStickerView));
            // -1 is MATCH_PARENT for both width and height, so the sticker view covers the whole
            // container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            colorsView.stickerContainer.addView(mStickerView, params);
            ColorsView1.stickerViews.add(mStickerView);
            // Both previous selections are null-checked here, so this path also works when nothing
            // has been selected yet.
            PhotoView stickerView4 = ColorsView1.currentTextStickerView;
            if (stickerView4 != null) {
                stickerView4.setInEdit(false);
            }
            ColorOverlayView editableView = ColorsView1.currentStickerView;
            if (editableView != null) {
                editableView.setInEdit(false);
            }
            ColorsView1.currentTextStickerView = mStickerView;
            mStickerView.setInEdit(true);
            colorsView.stickerDialog.cancel();
        }
    }
}
