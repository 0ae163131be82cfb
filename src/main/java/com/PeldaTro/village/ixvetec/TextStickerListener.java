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

public final class TextStickerListener implements StickerView3.StickerViewListener {

    public final StickerView3 stickerView;

    public final ColorsView colorsView;

    public TextStickerListener(ColorsView colorsView, StickerView3 stickerView3) {
        super();
        this.colorsView = colorsView;
        this.stickerView = stickerView3;
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void bringToFront(StickerView3 stickerView3) {
        int iIndexOf = ColorsView.stickerViews.indexOf(stickerView3);
        if (iIndexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        StickerView3 stickerView3Remove = (StickerView3) ColorsView.stickerViews.remove(iIndexOf);
        ArrayList<View> arrayList = ColorsView.stickerViews;
        arrayList.add(arrayList.size(), stickerView3Remove);
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void onStickerSelected(StickerView3 stickerView3) {
        ColorOverlayView colorOverlayView = ColorsView.currentOverlay;
        if (colorOverlayView != null) {
            colorOverlayView.setInEdit(false);
        }
        ColorsView.currentSticker.setInEdit(false);
        ColorsView.currentSticker = stickerView3;
        stickerView3.setInEdit(true);
        ColorsView.opacityLabel.setText("Stick Opacity");
        ColorsView.photoLockLabel.setText("Stick Lock");
        ColorsView.photoLockControls.setVisibility(8);
        ColorsView.stickerControls.setVisibility(0);
        ColorsView.opacityControls.setVisibility(8);

        if (SharedGalleryState.rotation == 1) {
            ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override // app.cutout.StickerView3.StickerViewListener
    public final void showDeleteDialog() {
        if (ColorsView.currentSticker.inEdit) {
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
