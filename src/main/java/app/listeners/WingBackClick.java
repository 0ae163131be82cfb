/*
 * Click handler that passes a tap on its view to WingActivity.onBackPressed, following the same
 * path as the system back key.
 */
package app.listeners;

import android.view.View;

import com.PeldaTro.village.ixvetec.activities.WingActivity;

public final class WingBackClick implements View.OnClickListener {
    public final WingActivity activity;

    public WingBackClick(WingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
