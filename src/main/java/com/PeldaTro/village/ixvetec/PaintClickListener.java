package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the paint tool (pendingIndex 23); no ad step, the photo picker opens at once.
 */
public final class PaintClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public PaintClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 23;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
