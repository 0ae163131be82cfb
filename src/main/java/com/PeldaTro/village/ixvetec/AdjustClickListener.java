package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the adjust tool (pendingIndex 20); no ad step, the photo picker opens at once.
 */
public final class AdjustClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdjustClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 20;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
