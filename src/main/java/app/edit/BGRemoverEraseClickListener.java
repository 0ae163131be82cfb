/*
 * Switches the background remover to the erase tool: shows the controls, blocks further clicks on
 * the erase button, shows the erase label and hides the toggle icon, restore label and bottom bar,
 * then sets brush mode 2, activity mode 4 and tool 4 with panning off.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BGRemoverEraseClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BGRemoverEraseClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.eraseButton.setClickable(false);
        
        // modeChanged is reset only when the activity was not already in mode 4.
        if(activity.mode != 4) {
            activity.modeChanged = false;
        }
        activity.toggleIcon.setVisibility(View.INVISIBLE);
        activity.eraseLabel.setVisibility(View.VISIBLE);
        activity.restoreLabel.setVisibility(View.INVISIBLE);
        activity.bottomBar.setVisibility(View.INVISIBLE);
        
        // Coming from mode 2 also hides the panel.
        if (activity.mode == 2) {
            activity.mode = 4;
            activity.setPanelVisible(false);
        }
        
        activity.brushView.setMode(2);
        activity.mode = 4;
        activity.selectTool(4);
        activity.panView.setPan(false);
        activity.panEnabled = false;
        activity.brushView.invalidate();
    }
}
