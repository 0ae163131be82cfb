/*
 * Click handler that removes any color filter from the background-change screen's backgroundImage.
 * The image is then drawn with its own pixel colors again.
 */
package app.listeners;

import android.graphics.ColorFilter;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeClearFilterClick implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeClearFilterClick(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backgroundImage.setColorFilter((ColorFilter) null);
    }
}
