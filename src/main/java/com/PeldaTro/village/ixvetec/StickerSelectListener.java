/*
 * Turns a tapped gallery entry either into a trip to GalleryActivity or into a new sticker added
 * to the editor, selected and ready to edit.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cutout.PhotoView;
import app.edit.SharedGalleryState;

public final class StickerSelectListener implements GalleryAdapter.OnImageClickListener {

    public final ColorsView colorsView;

    public StickerSelectListener(final ColorsView colorsView) {

        this.colorsView = colorsView;

    }

    @Override
    public void onImageSelected(final int position) {

        Log.d("Sticker catagiry:", "Sticker catagiry: " + position);
        // The argument is a drawable resource id: R.drawable.getpic opens the photo gallery, and
        // any other id becomes the sticker's image.
        if (position == R.drawable.getpic){

            // Both shared values are set to 1 before GalleryActivity starts.
            SharedGalleryState.stepCount = 1;
            SharedGalleryState.lastX = 1;

            colorsView.startActivity(new Intent(colorsView, GalleryActivity.class));

        }else {

            ImageView view = ColorsView.backImageView;

            PhotoView stickerView = new PhotoView(this.colorsView);
            BitmapFactory.decodeResource(colorsView.getResources(),
                    position);
            stickerView.setImageResource(position);
            Log.d("mViews: " + ColorsView.stickerViews, "mViews: " + ColorsView.stickerViews);
            // Each sticker gets its own StickerEventListener bound to it.
            stickerView.setOperationListener(new StickerEventListener(this.colorsView, stickerView));
            // The sticker fills the whole overlay container.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.colorsView.overlayContainer.addView(stickerView, params);
            ColorsView.stickerViews.add(stickerView);
            ColorsView.selectSticker(stickerView);
            // The opacity slider goes back to 0 for the newly selected sticker.
            this.colorsView.opacitySeekBar.setProgress(0);
            // colorsView.stickerDialog must be set before a sticker is picked, or this call throws.
            colorsView.stickerDialog.cancel();
        }

    }



}
