package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import app.edit.SharedGalleryState;

/**
 * Home card splashsq, shown as the sketch square tool (the ssq card is the splash square); its
 * pendingIndex 16 is free in the card list. No ad step: the photo picker opens at once.
 */
public final class SplashSquareClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SplashSquareClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        SharedGalleryState.pendingIndex = 16;
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
}
