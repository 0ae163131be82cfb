/*
 * Takes the selected overlay and sticker out of edit mode, then swaps the slider area for the main
 * toolbar: seekBarPanel is removed from layout, seekbarLayout is shown, and all three slider
 * panels become invisible. It reads ColorsView's static views, so an instance's onCreate must have
 * run.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;

// Hides the seek bar panels and leaves edit mode
public final class HideEditPanelsListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ColorsView.selectedOverlay != null) {
            ColorsView.selectedOverlay.setInEdit(false);
        }
        if (ColorsView.selectedStickerView != null) {
            ColorsView.selectedStickerView.setInEdit(false);
        }
        ColorsView.seekBarPanel.setVisibility(View.GONE);
        ColorsView.seekbarLayout.setVisibility(View.VISIBLE);
        ColorsView.blurPanel.setVisibility(View.INVISIBLE);
        ColorsView.photoOpacityPanel.setVisibility(View.INVISIBLE);
        ColorsView.stickerOpacityPanel.setVisibility(View.INVISIBLE);
    }
}
