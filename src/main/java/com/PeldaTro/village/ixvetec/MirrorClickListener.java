package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the mirror tool (pendingIndex 1); no ad step, the photo picker opens at once.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public MirrorClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 1;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
