package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the overlay tool (pendingIndex 22); no ad step, the photo picker opens at once.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public OverlayClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 22;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
