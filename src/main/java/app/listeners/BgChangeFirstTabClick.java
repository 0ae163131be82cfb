/*
 * Click handler for the first adjustment tab. It clears panel and tab state, shows
 * brightnessIndicator and asks panelContainer to bring the brightness layout into focus. It then
 * redraws the tabs and shows the adjust seek bar and bottom bar.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeFirstTabClick implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeFirstTabClick(BgChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        activity.hidePanels();
        activity.resetTabs();
        activity.brightnessIndicator.setVisibility(View.VISIBLE);
        // Focus is requested for brightnessLayout, not for the indicator made visible just above.
        activity.panelContainer.requestChildFocus(activity.brightnessLayout, activity.brightnessLayout);
        activity.refreshTabs();
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        // The value 0 is View.VISIBLE; the bar is only set when it is hidden or gone.
        if (activity.bottomBar.getVisibility() != 0) {
            activity.bottomBar.setVisibility(0);
        }
    }
}
