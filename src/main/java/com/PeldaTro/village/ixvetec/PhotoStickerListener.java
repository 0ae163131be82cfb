/*
 * Handles gestures on one PhotoView sticker in the ColorsView editor, whose static fields hold the
 * sticker list, the current selection and the control-panel widgets. Selecting a sticker switches
 * the panel into sticker mode: sticker labels are set, the sticker opacity panel is shown, the
 * photo opacity and blur panels are hidden, and SharedGalleryState.rotation picks the lock icon.
 * Confirming a delete reverses this, putting the panel back in photo mode with the icon picked
 * from SharedGalleryState.offset, then removes the listener's own sticker. bringToFront only
 * reorders the shared list, whose last entry is the front.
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

/**
 * Listener for a PhotoView on ColorsView. It keeps the static ColorsView state (sticker order,
 * current sticker, control panel) in step with selection and deletion.
 */
public final class PhotoStickerListener implements PhotoView.StickerViewListener {

    /**
     * This is the sticker removed when a delete is confirmed, which may not be the selected
     * sticker that the delete guard checks.
     */
    public final PhotoView stickerView;

    public final ColorsView colorsView;

    public PhotoStickerListener(ColorsView colorsView, PhotoView stickerView3) {
        super();
        this.colorsView = colorsView;
        this.stickerView = stickerView3;
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void bringToFront(PhotoView stickerView3) {
        // For the list [A, B, C] with A tapped, index 0 is not 2, so A is removed and appended,
        // giving [B, C, A]. An absent sticker on an empty list gives -1 == size() - 1 and returns
        // early.
        int iIndexOf = ColorsView.stickerViews.indexOf(stickerView3);
        if (iIndexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        PhotoView stickerView3Remove = (PhotoView) ColorsView.stickerViews.remove(iIndexOf);
        ArrayList<View> arrayList = ColorsView.stickerViews;
        arrayList.add(arrayList.size(), stickerView3Remove);
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void onStickerSelected(PhotoView stickerView3) {
        // The shared overlay is cleared only when it is set, but selectedStickerView is
        // dereferenced directly and must already hold a sticker.
        ColorOverlayView colorOverlayView = ColorsView.selectedOverlay;
        if (colorOverlayView != null) {
            colorOverlayView.setInEdit(false);
        }
        ColorsView.selectedStickerView.setInEdit(false);
        ColorsView.selectedStickerView = stickerView3;
        stickerView3.setInEdit(true);
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so of the three panels only the sticker
        // opacity panel stays in view.
        ColorsView.opacityNameText.setText("Stick Opacity");
        ColorsView.lockNameText.setText("Stick Lock");
        ColorsView.photoOpacityPanel.setVisibility(8);
        ColorsView.stickerOpacityPanel.setVisibility(0);
        ColorsView.blurPanel.setVisibility(8);

        // A rotation value of 1 shows the closed lock; any other value shows the open lock.
        if (SharedGalleryState.rotation == 1) {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override // app.cutout.PhotoView.StickerViewListener
    public final void showDeleteDialog() {
        // Nothing happens unless the current selection is in edit mode. In the exit1 layout,
        // button confirms the delete and button1 only closes the dialog.
        if (ColorsView.selectedStickerView.inEdit) {
            Dialog dialog = new Dialog(this.colorsView);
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
                    // The panel is reset to photo mode before the sticker is removed. Here offset,
                    // not rotation, decides the lock icon, with 1 meaning closed.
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
                    // Removal from both the shared list and the parent of backImageView is needed
                    // so the list and the layout agree on which stickers exist.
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
