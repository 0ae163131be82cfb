/*
 * Switches the background remover to panning: hides the controls, turns pan on in panView and
 * panEnabled, selects tool 5 and sets the brush view to mode 0 before redrawing it.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BGRemoverPanClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BGRemoverPanClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlsLayout.setVisibility(View.INVISIBLE);
        activity.panView.setPan(true);
        activity.panEnabled = true;
        activity.selectTool(5);
        activity.brushView.setMode(0);
        activity.brushView.invalidate();
    }
}
