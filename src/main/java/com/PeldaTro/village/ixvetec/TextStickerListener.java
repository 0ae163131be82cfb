/*
 * Reacts to gestures on one PhotoView in the ColorsView editor and keeps that editor's static
 * state in step: the shared sticker list, the selected sticker, and the opacity, lock and blur
 * controls. Its behavior matches PhotoStickerListener step for step. Selection turns the controls
 * to sticker mode. Deletion turns them back to photo mode, then removes the sticker this listener
 * was built for.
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
import app.edit.SharedGalleryState;

public final class TextStickerListener implements PhotoView.StickerViewListener {

    /**
     * Fixed at construction. Only the delete confirmation uses it; the other callbacks work on
     * their PhotoView argument.
     */
    public final PhotoView stickerView;

    public final ColorsView colorsView;

    public TextStickerListener(ColorsView colorsView, PhotoView stickerView3) {
        super();
        this.colorsView = colorsView;
        this.stickerView = stickerView3;
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void bringToFront(PhotoView stickerView3) {
        // The front is the end of the list. With [A, B, C] and B tapped, index 1 differs from 2,
        // so B moves to the end, giving [A, C, B].
        int iIndexOf = ColorsView.stickerViews.indexOf(stickerView3);
        // When the sticker is missing and the list is empty, -1 matches size() - 1 and the method
        // returns early.
        if (iIndexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        PhotoView stickerView3Remove = (PhotoView) ColorsView.stickerViews.remove(iIndexOf);
        ArrayList<View> arrayList = ColorsView.stickerViews;
        arrayList.add(arrayList.size(), stickerView3Remove);
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void onStickerSelected(PhotoView stickerView3) {
        // The overlay is deselected if there is one, then the previous sticker, which must be
        // non-null, and the tapped sticker becomes the one in edit.
        ColorOverlayView colorOverlayView = ColorsView.selectedOverlay;
        if (colorOverlayView != null) {
            colorOverlayView.setInEdit(false);
        }
        ColorsView.selectedStickerView.setInEdit(false);
        ColorsView.selectedStickerView = stickerView3;
        stickerView3.setInEdit(true);
        // Labels and panels switch to sticker mode: 8 hides a panel (View.GONE) and 0 shows it
        // (View.VISIBLE).
        ColorsView.opacityNameText.setText("Stick Opacity");
        ColorsView.lockNameText.setText("Stick Lock");
        ColorsView.photoOpacityPanel.setVisibility(8);
        ColorsView.stickerOpacityPanel.setVisibility(0);
        ColorsView.blurPanel.setVisibility(8);

        // A rotation equal to 1 gives the closed lock icon; any other value gives the open one.
        if (SharedGalleryState.rotation == 1) {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void showDeleteDialog() {
        // The guard reads the selected sticker's inEdit flag; when that sticker is not in edit
        // mode, no dialog is built.
        if (ColorsView.selectedStickerView.inEdit) {
            Dialog dialog = new Dialog(this.colorsView);
            // 1 is Window.FEATURE_NO_TITLE, and the transparent ColorDrawable lets the exit1
            // layout draw its own background.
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
                    // Photo-mode labels and panels are restored first; an offset equal to 1 picks
                    // the closed lock.
                    ColorsView.lockNameText.setText("Photo Lock");
                    ColorsView.opacityNameText.setText("Foto Opacity");
                    ColorsView.photoOpacityPanel.setVisibility(View.VISIBLE);
                    ColorsView.stickerOpacityPanel.setVisibility(View.GONE);
                    ColorsView.blurPanel.setVisibility(View.GONE);
                    if (SharedGalleryState.offset == 1) {
                        ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    // The stored stickerView, not a callback argument, is taken out of the shared
                    // list and out of the layout that holds backImageView.
                    ColorsView.stickerViews.remove(stickerView);
                    ((ViewGroup) ColorsView.backImageView.getParent()).removeView(stickerView);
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
