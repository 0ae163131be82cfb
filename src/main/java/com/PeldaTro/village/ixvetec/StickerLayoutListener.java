/*
 * Keeps ColorsView1.currentStickerView in step with the sticker layout: hiding a sticker clears
 * the selection and takes that sticker out of edit mode, while clicking a sticker makes it the
 * single sticker in edit mode.
 */
package com.PeldaTro.village.ixvetec;

import app.cutout.ColorOverlayView;
import app.cutout.StickerLayout;

public final class StickerLayoutListener implements StickerLayout.StickerLayoutListener {
    @Override
    public void onHideClicked(ColorOverlayView editableView) {
        if (editableView != null) {
            ColorsView1.currentStickerView = null;
            editableView.setInEdit(false);
        }
    }

    @Override
    public void onStickerClicked(ColorOverlayView editableView) {
        // The old selection leaves edit mode before being replaced; a null argument just clears
        // the selection.
        if (ColorsView1.currentStickerView != null) {
            ColorsView1.currentStickerView.setInEdit(false);
        }
        ColorsView1.currentStickerView = editableView;
        if (ColorsView1.currentStickerView != null) {
            ColorsView1.currentStickerView.setInEdit(true);
        }
    }
}
