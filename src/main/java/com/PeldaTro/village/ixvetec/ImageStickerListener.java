/*
 * Reacts to gestures on one PhotoView sticker on a ColorsView1 screen and uses that screen's
 * static fields as shared state. bringToFront reorders ColorsView1.stickerViews, and
 * onStickerSelected moves edit mode to the tapped sticker. showDeleteDialog asks for confirmation,
 * then removes the sticker this listener was built with from both the list and the view tree. All
 * instances share the same static list and selection, so a change made through one listener is
 * seen by every other.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.cutout.ColorOverlayView;
import app.cutout.PhotoView;
import app.edit.DialogTextUtils;

/**
 * Listener for a PhotoView on ColorsView1. It keeps the static sticker order and current
 * selection in step.
 */
public final class ImageStickerListener implements PhotoView.StickerViewListener {

    /**
     * This is the sticker that showDeleteDialog removes; the other callbacks act on the PhotoView
     * passed to them.
     */
    public final PhotoView stickerView;

    public final ColorsView1 colorsView;

    public ImageStickerListener(ColorsView1 colorsView1, PhotoView stickerView4) {
        super();
        this.colorsView = colorsView1;
        this.stickerView = stickerView4;
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void bringToFront(PhotoView stickerView4) {
        // The last list entry counts as the front. For [A, B, C] with A tapped, the index is 0, so
        // A is removed and appended, giving [B, C, A]. Tapping C (index 2) returns early.
        int iIndexOf = ColorsView1.stickerViews.indexOf(stickerView4);
        // On an empty list an absent sticker gives -1, which equals size() - 1, so the method
        // returns before remove(-1) can run.
        if (iIndexOf == ColorsView1.stickerViews.size() - 1) {
            return;
        }
        PhotoView stickerView42 = (PhotoView) ColorsView1.stickerViews.remove(iIndexOf);
        ArrayList<View> arrayList = ColorsView1.stickerViews;
        // Only the list order changes here; this method moves no view within its parent.
        arrayList.add(arrayList.size(), stickerView42);
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void onStickerSelected(PhotoView stickerView4) {
        // The previous overlay and the previous sticker both leave edit mode before the tapped
        // sticker enters it.
        ColorOverlayView editableView = ColorsView1.currentStickerView;
        if (editableView != null) {
            editableView.setInEdit(false);
        }
        // Unlike the overlay, currentTextStickerView is used without a null check, so a sticker
        // must already be selected when this runs.
        ColorsView1.currentTextStickerView.setInEdit(false);
        ColorsView1.currentTextStickerView = stickerView4;
        stickerView4.setInEdit(true);
    }


    @Override // app.cutout.PhotoView.StickerViewListener
    public final void showDeleteDialog() {
        // The guard checks the selected sticker, but the confirm button removes this listener's
        // own stickerView.
        if (ColorsView1.currentTextStickerView.inEdit) {
            Dialog dialog = new Dialog(this.colorsView);
            // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully transparent, so
            // only the exit1 layout's own drawing shows.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);

            DialogTextUtils.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to delete this sticker?", 17, dialog)
                    .setBackgroundDrawable(new ColorDrawable(0));

            dialog.setCancelable(true);
            TextView textView = (TextView) dialog.findViewById(R.id.button);
            TextView textView2 = (TextView) dialog.findViewById(R.id.button1);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sticker leaves the shared list first and is then detached from the
                    // layout that holds effectImage, so stickers must be children of that same
                    // parent.
                    ColorsView1.stickerViews.remove(stickerView);
                    ((ViewGroup) ColorsView1.effectImage.getParent()).removeView(stickerView);
                    dialog.cancel();
                }
            });

            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }
}
