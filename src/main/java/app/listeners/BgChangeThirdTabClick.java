/*
 * Click handler for the third adjustment tab. It clears panel and tab state, shows
 * saturationIndicator and asks panelContainer to bring it into focus. It then redraws the tabs and
 * makes the adjust seek bar and bottom bar visible.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeThirdTabClick implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeThirdTabClick(BgChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        activity.hidePanels();
        activity.resetTabs();
        activity.saturationIndicator.setVisibility(View.VISIBLE);
        activity.panelContainer.requestChildFocus(activity.saturationIndicator, activity.saturationIndicator);
        activity.refreshTabs();
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        // The value 0 is View.VISIBLE, so the bottom bar is only set when it is not already shown.
        if (activity.bottomBar.getVisibility() != 0) {
            activity.bottomBar.setVisibility(0);
        }
    }
}
