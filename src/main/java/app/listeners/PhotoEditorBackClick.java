/*
 * Click handler that passes a tap on its view to the photo editor's onBackPressed. The button
 * therefore follows the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorBackClick implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorBackClick(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
