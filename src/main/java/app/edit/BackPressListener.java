/*
 * Turns a tap on the attached view into the editing activity's onBackPressed call, so it acts like
 * the system back key.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BackPressListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BackPressListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
