package com.PeldaTro.village.ixvetec;

import android.view.View;

// Clears the edit state of the selected overlay and sticker
public final class ClearEditSelectionListener implements View.OnClickListener {
    /**
     * Tapping the background leaves both selections set but takes them out of edit mode.
     */
    @Override
    public void onClick(View view) {
        if (ColorsView.selectedOverlay != null) {
            ColorsView.selectedOverlay.setInEdit(false);
        }
        if (ColorsView.selectedStickerView != null) {
            ColorsView.selectedStickerView.setInEdit(false);
        }
    }
}
