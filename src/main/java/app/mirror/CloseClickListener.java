/*
 * Dismisses the given mirror fragment when the view it is attached to is clicked.
 */
package app.mirror;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }

    public CloseClickListener(MirrorFragment fragment) {
        this.fragment = fragment;
    }
}
