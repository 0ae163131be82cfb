/*
 * Glide target that receives a picked gallery image and hands it to the screen chosen by
 * SharedGalleryState.stepCount: 1 ColorsView, 2 ColorsView1, 3 landframes, 4 landView. When lastX
 * equals that same number, the image goes to a crop or sticker dialog or to a result intent
 * instead of becoming that screen's background. Every numbered path resets stepCount to 0 and
 * finishes this activity; any other step stores the bitmap as frameBitmap and opens
 * PhotoEditorActivity.
 */
package app.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.cutout.StickerCropDialog2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.PeldaTro.village.ixvetec.ColorsView;
import com.PeldaTro.village.ixvetec.ColorsView1;
import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.landView;
import com.PeldaTro.village.ixvetec.landframes;

public final class GalleryImageCallback extends CustomTarget<Bitmap> {
    public final GalleryActivity activity;

    public GalleryImageCallback(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onResourceReady(Bitmap result, Transition<? super Bitmap> transition) {
        // overlayBitmap holds the latest picked image whichever branch runs.
        SharedGalleryState.overlayBitmap = (Bitmap) result;
        int currentStep = SharedGalleryState.stepCount;
        if (currentStep == 1) {
            // lastX differs: the image becomes ColorsView's background and its camera layout is
            // hidden; lastX is left unchanged on this path.
            if (SharedGalleryState.lastX != 1) {
                SharedGalleryState.stepCount = 0;
                SharedGalleryState.frameBitmap = SharedGalleryState.overlayBitmap;
                ColorsView.backImageView.setImageBitmap(SharedGalleryState.frameBitmap);
                ColorsView.camPhotoLayout.setVisibility(View.GONE);
            } else {
                // lastX is 1: the image is kept as previewBitmap and given to the crop dialog,
                // which is rebuilt with initViews before show; both counters then reset.
                Bitmap selectedBitmap = SharedGalleryState.overlayBitmap;
                ImageView imageView = ColorsView.backImageView;
                SharedGalleryState.previewBitmap = selectedBitmap;
                ColorsView.cropDialog.bitmap = selectedBitmap;
                ColorsView.cropDialog.initViews();
                ColorsView.cropDialog.show();
                SharedGalleryState.lastX = 0;
                SharedGalleryState.stepCount = 0;
            }
        } else if (currentStep == 2) {
            if (SharedGalleryState.lastX != 2) {
                SharedGalleryState.stepCount = 0;
                SharedGalleryState.frameBitmap = SharedGalleryState.overlayBitmap;
                ColorsView1.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
                ColorsView1.cameraLayout.setVisibility(View.GONE);
            } else {
                // Same as step 1 but through StickerCropDialog2.image and ColorsView1's sticker
                // controller.
                Bitmap selectedBitmap = SharedGalleryState.overlayBitmap;
                ImageView imageView = ColorsView1.effectImage;
                SharedGalleryState.previewBitmap = selectedBitmap;
                StickerCropDialog2.image = selectedBitmap;
                ColorsView1.stickerController.initViews();
                ColorsView1.stickerController.show();
                SharedGalleryState.lastX = 0;
                SharedGalleryState.stepCount = 0;
            }
        } else if (currentStep == 3) {
            if (SharedGalleryState.lastX != 3) {
                SharedGalleryState.frameBitmap = SharedGalleryState.overlayBitmap;
                SharedGalleryState.stepCount = 0;
                landframes.cameraPhotoLayout.setVisibility(View.GONE);
                landframes.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
            } else {
                // Only a result with resultCode -1 (RESULT_OK) and MESSAGE "done" is set; the
                // bitmap itself travels through SharedGalleryState.
                Intent intent = new Intent(activity, landframes.class);
                intent.putExtra("MESSAGE", "done");
                this.activity.setResult(-1, intent);
                SharedGalleryState.lastX = 0;
                SharedGalleryState.stepCount = 0;
            }
        } else if (currentStep == 4) {
            if (SharedGalleryState.lastX != 4) {
                SharedGalleryState.stepCount = 0;
                SharedGalleryState.frameBitmap = SharedGalleryState.overlayBitmap;
                landView.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
                landView.camPhotoLayout.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent(activity, landView.class);
                intent.putExtra("MESSAGE", "done");
                this.activity.setResult(-1, intent);
                SharedGalleryState.lastX = 0;
                SharedGalleryState.stepCount = 0;
            }
        } else {
            // Unknown steps, 0 included, open the editor; the return skips the finish calls below.
            SharedGalleryState.frameBitmap = SharedGalleryState.overlayBitmap;
            activity.startActivity(new Intent(activity.getApplicationContext(), PhotoEditorActivity.class));
            activity.finish();
            return;
        }

        // Closes this gallery activity after any of the four numbered steps.
        activity.finish();
        activity.finish();
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
