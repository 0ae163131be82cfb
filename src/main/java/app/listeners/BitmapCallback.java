package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.ArtActivity;

import app.detection.FaceDetection;

/**
 * ArtActivity's cut-out receiver: scales the cut-out to the fitted source, then (on the UI thread)
 * warns when no face is found and shows the cut-out between the art layers.
 */
public final class BitmapCallback implements app.callbacks.BitmapCallback {
    public final ArtActivity activity;

    public BitmapCallback(ArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.cutoutBitmap = Bitmap.createScaledBitmap(bitmap, activity.scaledBitmap.getWidth(), activity.scaledBitmap.getHeight(), false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (new FaceDetection.FaceDetector(activity.cutoutBitmap).detect().face == null) {
                    Toast.makeText(activity, activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                }
                activity.dripViewImage.setImageBitmap(activity.cutoutBitmap);
            }
        });
    }
}
