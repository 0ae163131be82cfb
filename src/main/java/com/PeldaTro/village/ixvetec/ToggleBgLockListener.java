/*
 * Toggles SharedGalleryState.isBusy as the background lock: when it is false, the listener sets
 * it, shows the closed icon and removes backgroundView's touch listener; otherwise it clears it
 * and installs a new TransformTouchListener so the background can be moved.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;
import app.edit.SharedGalleryState;

// Locks or unlocks moving the background image
public final class ToggleBgLockListener implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if (!SharedGalleryState.isBusy)
        {
            SharedGalleryState.isBusy = true;
            ColorsView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
            ColorsView.backgroundView.setOnTouchListener(null);
        }
        else
        {
            SharedGalleryState.isBusy = false;
            ColorsView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
            ColorsView.backgroundView.setOnTouchListener(new TransformTouchListener());
        }
    }
}
