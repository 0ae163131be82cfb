/*
 * Click handler that closes the given inneroffframeActivity by calling finish on it when the view
 * is tapped.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.inneroffframeActivity;

public final class FrameCloseClickListener implements View.OnClickListener {

    public final inneroffframeActivity activity;
    public FrameCloseClickListener(inneroffframeActivity target) {
        this.activity = target;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
