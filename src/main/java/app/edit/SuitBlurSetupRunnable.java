/*
 * Builds SuitBlur's EraseView once the source bitmap and the measured layout height are known. It
 * scales originalBitmap to the screen width, capped at lastOffset, creates the editor inside a
 * view of screen width by lastOffset, centers it in mainLayout and switches the visible panels.
 * The fitted height goes into the shared SharedGalleryState.currentIndex and the width into
 * lastProgress, and both are passed to EraseView. originalBitmap must be non-null here.
 */
package app.edit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.PeldaTro.village.ixvetec.SuitBlur;

public final class SuitBlurSetupRunnable implements Runnable {

    public final SuitBlur activity;

    @Override
    public final void run() {
        // touchY holds the width and touchX the height, and both go to EraseView and the layout
        // params in that order.
        this.activity.touchY = this.activity.getResources().getDisplayMetrics().widthPixels;
        this.activity.touchX = this.activity.lastOffset;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: a 1000x2000 bitmap on a 1080-pixel screen gives 2160; with lastOffset 1600 the
        // height is capped at 1600 and the width becomes ceil(1600*1000/2000) = 800.
        int height2 = (this.activity.originalBitmap.getHeight() * screenWidth) / this.activity.originalBitmap.getWidth();
        if (height2 <= this.activity.lastOffset) {
            System.out.println("Height n" + height2);
            SharedGalleryState.currentIndex = height2;
        } else {
            System.out.println("Height m" + this.activity.lastOffset);
            SharedGalleryState.currentIndex = this.activity.lastOffset;
        }
        this.activity.lastProgress = (int) Math.ceil((double) ((((float) SharedGalleryState.currentIndex) * ((float) this.activity.originalBitmap.getWidth())) / ((float) this.activity.originalBitmap.getHeight())));
        // filter false scales without bilinear filtering.
        this.activity.originalBitmap = Bitmap.createScaledBitmap(this.activity.originalBitmap, this.activity.lastProgress, SharedGalleryState.currentIndex, false);
        SuitBlur.editor = new EraseView(this.activity, this.activity.originalBitmap, this.activity.lastProgress, SharedGalleryState.currentIndex, this.activity.touchY, this.activity.touchX);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.touchY, this.activity.touchX);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        layoutParams.addRule(13);
        SuitBlur.editor.setLayoutParams(layoutParams);
        this.activity.mainLayout.addView(SuitBlur.editor);
        SuitBlur.editor.setMode(2);
        SuitBlur.editor.setCircleSpace(50);
        SuitBlur.editor.setOnTouchListener(null);
        SuitBlur.editor.setMode(0);
        this.activity.mainPanel.setVisibility(View.VISIBLE);
        this.activity.barsPanel.setVisibility(View.VISIBLE);
        this.activity.secondaryPanel.setVisibility(View.GONE);
    }

    public SuitBlurSetupRunnable(SuitBlur activity) {
        this.activity = activity;
    }
}
