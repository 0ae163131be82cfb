package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the blur tool (pendingIndex 2); no ad step, the photo picker opens at once.
 */
public final class BlurClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BlurClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 2;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
