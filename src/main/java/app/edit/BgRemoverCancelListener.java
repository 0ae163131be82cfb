/*
 * Click handler that only cancels the activity's warning dialog, leaving its bitmaps and edit
 * history untouched; the clicked view is ignored.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BgRemoverCancelListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverCancelListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.warningDialog.cancel();
    }
}
