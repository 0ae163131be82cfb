/*
 * Click handler that forwards every click to PhotoEditorActivity.handleAction. It ignores which
 * view was tapped, so one instance can serve several buttons.
 */
package app.listeners;

import android.view.View;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorActionClick implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorActionClick(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleAction();
    }
}
