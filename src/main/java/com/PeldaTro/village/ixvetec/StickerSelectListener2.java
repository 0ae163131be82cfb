package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RelativeLayout;

import app.cutout.PhotoView;
import app.edit.EditEventListener;
import app.edit.SharedGalleryState;

/**
 * Sticker grid click in landframes: the getpic entry opens GalleryActivity for a photo to cut out
 * (result 9001), any other entry is added as an image sticker and made the active one.
 */
public final class StickerSelectListener2 implements GalleryAdapter2.OnItemClickListener {
    public final landframes activity;

    public StickerSelectListener2(landframes activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int resId) {
        Log.d("Sticker catagiry: " + resId, "Sticker catagiry:" + resId);
        if (resId == R.drawable.getpic) {
            SharedGalleryState.stepCount = 3;
            SharedGalleryState.lastX = 3;
            activity.startActivityForResult(new Intent(activity, GalleryActivity.class), 9001);
            return;
        }
        PhotoView sticker = new PhotoView(activity);
        sticker.setBitmap(BitmapFactory.decodeResource(activity.getResources(), resId));
        sticker.setOperationListener(new EditEventListener(sticker));
        activity.canvasContainer.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        landframes.viewList.add(sticker);
        landframes.setActiveView(sticker);
        activity.stickerDialog.cancel();
    }
}
