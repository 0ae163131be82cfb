package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the frame tool (pendingIndex 17); no ad step, the photo picker opens at once.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FrameClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 17;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
