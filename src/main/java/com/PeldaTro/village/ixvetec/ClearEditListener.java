/*
 * Clears edit mode on whichever of landframes' static activeView and activeSticker is set;
 * backImage clicks use it.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;

public final class ClearEditListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (landframes.activeView != null) {
            landframes.activeView.setInEdit(false);
        }
        if (landframes.activeSticker != null) {
            landframes.activeSticker.setInEdit(false);
        }
    }
}
