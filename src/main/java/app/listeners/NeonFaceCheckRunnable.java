/*
 * Runs on the UI thread after NeonBitmapCallback stores a new cutoutBitmap. It shows a short toast
 * when no face is detected in it, then displays that bitmap in previewImage.
 */
package app.listeners;

import android.widget.Toast;

import app.detection.FaceDetection;
import com.PeldaTro.village.ixvetec.R;

public final class NeonFaceCheckRunnable implements Runnable {
    public final NeonBitmapCallback callback;

    public NeonFaceCheckRunnable(NeonBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (new FaceDetection.FaceDetector(callback.activity.cutoutBitmap).detect().face == null) {
            Toast.makeText(callback.activity, callback.activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // The bitmap is shown whether or not a face was found.
        callback.activity.previewImage.setImageBitmap(callback.activity.cutoutBitmap);
    }
}
