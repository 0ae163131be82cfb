/*
 * Cancels the frames screen's sticker dialog on tap; stickerDialog is read without a check, so it
 * must already exist.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.landframes;

public final class LandframesCancelListener implements View.OnClickListener {
    public final landframes frames;

    public LandframesCancelListener(landframes frames) {
        this.frames = frames;
    }

    @Override
    public void onClick(View view) {
        frames.stickerDialog.cancel();
    }
}
