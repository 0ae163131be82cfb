/*
 * Clears the sticker that the photo editor view is currently handling, then asks the activity to
 * refresh its layout to match the new state.
 */
package app.listeners;

import android.view.View;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorStickerClearClick implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorStickerClearClick(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.photoEditorView.setHandlingSticker(null);
        activity.refreshLayout();
    }
}
