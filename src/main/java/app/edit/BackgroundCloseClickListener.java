/*
 * Click handler that closes the given inneroffbgActivity by calling finish on it when the view is
 * tapped.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.inneroffbgActivity;

public final class BackgroundCloseClickListener implements View.OnClickListener {
    public final inneroffbgActivity activity;
    public BackgroundCloseClickListener(inneroffbgActivity target) {
        this.activity = target;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
