/*
 * Holds one landoffbgActivity given at construction; onClick ignores which view was clicked and
 * only calls finish on it.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.landoffbgActivity;

/**
 * Closes the activity when clicked.
 */
public final class LandOffBgCloseListener implements View.OnClickListener {

    public final landoffbgActivity activity;

    public LandOffBgCloseListener(landoffbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
