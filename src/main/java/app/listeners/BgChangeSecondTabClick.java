/*
 * Click handler for the second adjustment tab. It clears panel and tab state, shows
 * contrastIndicator and asks panelContainer to bring it into focus. It then redraws the tabs and
 * makes the adjust seek bar and bottom bar visible.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeSecondTabClick implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeSecondTabClick(BgChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        activity.hidePanels();
        activity.resetTabs();
        activity.contrastIndicator.setVisibility(View.VISIBLE);
        activity.panelContainer.requestChildFocus(activity.contrastIndicator, activity.contrastIndicator);
        activity.refreshTabs();
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        // The value 0 is View.VISIBLE, so the bottom bar is set only when it is currently hidden
        // or gone.
        if (activity.bottomBar.getVisibility() != 0) {
            activity.bottomBar.setVisibility(0);
        }
    }
}
