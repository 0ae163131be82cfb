package com.PeldaTro.village.ixvetec;

import app.cutout.ColorOverlayView;
import app.cutout.PhotoView;

/**
 * landView's text bubble callbacks: a tap makes the bubble the only view in edit mode, bring to
 * front moves it last in mViews, and a delete (the bubble takes itself off the canvas) drops it
 * from mViews.
 */
public final class TextStickerOperationListener implements ColorOverlayView.ColorPickerListener {
    public final landView owner;
    public final ColorOverlayView bubble;

    public TextStickerOperationListener(landView owner, ColorOverlayView bubble) {
        this.owner = owner;
        this.bubble = bubble;
    }

    @Override
    public void select(PhotoView view) {
        if (landView.currentSticker != null) {
            landView.currentSticker.setInEdit(false);
        }
        if (landView.currentTextSticker != null) {
            landView.currentTextSticker.setInEdit(false);
        }
        landView.currentTextSticker = bubble;
        bubble.setInEdit(true);
    }

    @Override
    public void bringToFront(PhotoView view) {
        if (landView.mViews.remove(bubble)) {
            landView.mViews.add(bubble);
        }
    }

    @Override
    public void onDelete() {
        landView.mViews.remove(bubble);
    }
}
