package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the sketch background tool (pendingIndex 29); no ad step, the picker opens at once.
 */
public final class SketchBgClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SketchBgClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 29;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
