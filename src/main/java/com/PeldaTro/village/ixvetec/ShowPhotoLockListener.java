/*
 * Set as the frame photo's click listener, it relabels the shared lock and opacity controls as
 * Photo Lock and Foto Opacity, so those buttons then act on the photo. It shows the photo opacity
 * panel and draws the lock icon closed when SharedGalleryState.offset is 1.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;
import app.edit.SharedGalleryState;

// Switches the lock and opacity controls to the photo
public final class ShowPhotoLockListener implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        ColorsView.lockNameText.setText("Photo Lock");
        ColorsView.opacityNameText.setText("Foto Opacity");
        ColorsView.photoOpacityPanel.setVisibility(View.VISIBLE);
        ColorsView.stickerOpacityPanel.setVisibility(View.GONE);
        ColorsView.blurPanel.setVisibility(View.GONE);
        if (SharedGalleryState.offset == 1)
        {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        }
        else
        {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
