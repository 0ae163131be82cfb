package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card of the body tool (pendingIndex 19); no ad step, the photo picker opens at once.
 */
public final class BodyClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BodyClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 19;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
