package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.cutout.ColorOverlayView;
import app.cutout.StickerView3;
import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

/**
 * Listener for a StickerView3 on ColorsView. It keeps the static ColorsView state (sticker order,
 * current sticker, control panel) in step with selection and deletion.
 */
public final class PhotoStickerListener implements StickerView3.StickerViewListener {

    public final StickerView3 stickerView;

    public final ColorsView colorsView;

    public PhotoStickerListener(ColorsView colorsView, StickerView3 stickerView3) {
        super();
        this.colorsView = colorsView;
        this.stickerView = stickerView3;
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void bringToFront(StickerView3 stickerView3) {
        // The sticker must be in stickerViews. If it is already last, nothing changes.
        int iIndexOf = ColorsView.stickerViews.indexOf(stickerView3);
        if (iIndexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        StickerView3 stickerView3Remove = (StickerView3) ColorsView.stickerViews.remove(iIndexOf);
        ArrayList<View> arrayList = ColorsView.stickerViews;
        // Remove-then-append keeps the others' order: [A,B,C] with A selected becomes [B,C,A].
        arrayList.add(arrayList.size(), stickerView3Remove);
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void onStickerSelected(StickerView3 stickerView3) {
        ColorOverlayView colorOverlayView = ColorsView.currentOverlay;
        if (colorOverlayView != null) {
            colorOverlayView.setInEdit(false);
        }
        // currentSticker must already be set. Only currentOverlay is null-checked.
        ColorsView.currentSticker.setInEdit(false);
        ColorsView.currentSticker = stickerView3;
        stickerView3.setInEdit(true);
        ColorsView.opacityLabel.setText("Stick Opacity");
        ColorsView.photoLockLabel.setText("Stick Lock");
        // 8 is View.GONE and 0 is View.VISIBLE. This swaps the photo lock row for the sticker
        // controls.
        ColorsView.photoLockControls.setVisibility(8);
        ColorsView.stickerControls.setVisibility(0);
        ColorsView.opacityControls.setVisibility(8);

        // Closed-lock icon when rotation is 1, open-lock icon for any other value.
        if (SharedGalleryState.rotation == 1) {
            ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void showDeleteDialog() {
        // Gated on currentSticker being in edit, but confirming deletes the stickerView given at
        // construction.
        if (ColorsView.currentSticker.inEdit) {
            Dialog dialog = new Dialog(this.colorsView);
            // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            dialog.requestWindowFeature(1);
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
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
                    // Puts the panel back in photo mode. Here the lock icon follows
                    // SharedGalleryState.offset, not rotation.
                    ColorsView.photoLockLabel.setText("Photo Lock");
                    ColorsView.opacityLabel.setText("Foto Opacity");
                    ColorsView.photoLockControls.setVisibility(View.VISIBLE);
                    ColorsView.stickerControls.setVisibility(View.GONE);
                    ColorsView.opacityControls.setVisibility(View.GONE);
                    if (SharedGalleryState.offset == 1) {
                        ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    // Removed from both the list and the layout so later reordering never sees a
                    // detached view.
                    ColorsView.stickerViews.remove(stickerView);
                    ((ViewGroup) ColorsView.canvasView.getParent()).removeView(stickerView);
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
