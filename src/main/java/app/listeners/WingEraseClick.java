/*
 * Opens StickerEraseActivity on the wing screen's current cutout. The bitmap is passed through the
 * static tempBitmap field, and the launch carries openFrom=openFromWing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;

public final class WingEraseClick implements View.OnClickListener {
    public final WingActivity activity;

    public WingEraseClick(WingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bitmap goes through a static field, not the intent, so it must be assigned before
        // the launch.
        StickerEraseActivity.tempBitmap = activity.cutoutBitmap;
        Intent intent = new Intent(activity, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromWing");
        // The result returns to the wing activity under request code 1024.
        activity.startActivityForResult(intent, 1024);
    }
}
