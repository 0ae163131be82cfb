/*
 * Logs an info message and cancels the dialog it was given; StickerGalleryAdapter attaches it to
 * the reward dialog's close button.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsUnavailableCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public AdsUnavailableCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
