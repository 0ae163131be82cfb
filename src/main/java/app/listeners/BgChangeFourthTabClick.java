/*
 * Click handler for the fourth adjustment tab. It clears panel and tab state, shows
 * exposureIndicator and asks panelContainer to bring it into focus. It then redraws the tabs and
 * reveals the adjust seek bar and bottom bar.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeFourthTabClick implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeFourthTabClick(BgChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        activity.hidePanels();
        activity.resetTabs();
        activity.exposureIndicator.setVisibility(View.VISIBLE);
        activity.panelContainer.requestChildFocus(activity.exposureIndicator, activity.exposureIndicator);
        activity.refreshTabs();
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        // The value 0 is View.VISIBLE, so the bottom bar is only changed when it is not already
        // shown.
        if (activity.bottomBar.getVisibility() != 0) {
            activity.bottomBar.setVisibility(0);
        }
    }
}
