package app.edit;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.PeldaTro.village.ixvetec.VideoPlayerActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activity.FullViewActivity;

import base.BaseActivity;

/**
 * Action 0 goes back from VideoPlayerActivity, and 1 runs a new AfterAdTask on PhotoEditorActivity.
 * host must be the type its action casts to, or onClick throws ClassCastException.
 */
public final class NavClickListener implements View.OnClickListener {
    // selects which host action this listener performs
    public final int action;
    public final BaseActivity host;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseActivity obj = this.host;
        switch (i) {
            case 0: {
                VideoPlayerActivity activity = (VideoPlayerActivity) obj;
                activity.onBackPressed();
                return;
            }
            case 1: {
                PhotoEditorActivity activity = (PhotoEditorActivity) obj;
                activity.new AfterAdTask().execute(new Void[0]);
                return;
            }
            // Every value other than 0 and 1 lands here and needs a FullViewActivity host.
            default: {
                ComponentActivity activity = (FullViewActivity) obj;
                activity.onBackPressed();
                return;
            }
        }
    }

    public NavClickListener(BaseActivity activity, int i) {
        this.action = i;
        this.host = activity;
    }
}
