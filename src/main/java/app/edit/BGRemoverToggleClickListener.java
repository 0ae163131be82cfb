/*
 * Flips eraseEnabled on each click and sets the erase button's alpha to match, 0.55 when turned
 * off and 1.0 when turned on.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BGRemoverToggleClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BGRemoverToggleClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleIcon.setVisibility(View.INVISIBLE);
        activity.eraseLabel.setVisibility(View.INVISIBLE);
        activity.restoreLabel.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.INVISIBLE);

        // Turning off hides the restore label shown above and brings back the toggle icon; turning
        // on leaves the restore label visible.
        if (activity.eraseEnabled) {
            activity.eraseEnabled = false;
            activity.eraseButton.setAlpha(0.55f);
            activity.restoreLabel.setVisibility(View.INVISIBLE);
            activity.toggleIcon.setVisibility(View.VISIBLE);
        } else {
            activity.eraseEnabled = true;
            activity.eraseButton.setAlpha(1.0f);
        }
    }
}
