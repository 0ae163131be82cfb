/*
 * Runs on the UI thread after BgChangeBitmapCallback stores a new cutoutBitmap. It shows a short
 * toast when face detection finds no face, then shows that bitmap in backgroundImage.
 */
package app.listeners;

import android.widget.Toast;

import app.detection.FaceDetection;
import com.PeldaTro.village.ixvetec.R;

public final class BgChangeFaceCheckRunnable implements Runnable {
    public final BgChangeBitmapCallback callback;

    public BgChangeFaceCheckRunnable(BgChangeBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (new FaceDetection.FaceDetector(callback.activity.cutoutBitmap).detect().face == null) {
            Toast.makeText(callback.activity, callback.activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // The bitmap is displayed whether or not a face was found.
        callback.activity.backgroundImage.setImageBitmap(callback.activity.cutoutBitmap);
    }
}
