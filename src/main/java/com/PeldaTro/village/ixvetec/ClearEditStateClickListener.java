/*
 * Takes both stickers held in ColorsView1's static current-sticker fields out of edit mode,
 * skipping any that are null, whenever the attached view is clicked.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;

public final class ClearEditStateClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ColorsView1.currentTextStickerView != null) {
            ColorsView1.currentTextStickerView.setInEdit(false);
        }
        if (ColorsView1.currentStickerView != null) {
            ColorsView1.currentStickerView.setInEdit(false);
        }
    }
}
