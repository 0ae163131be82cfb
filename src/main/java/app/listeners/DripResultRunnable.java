/*
 * Runs on the UI thread after the drip result is built. It runs face detection on the result
 * bitmap and shows a short toast when no face is found. It then displays the result and loads the
 * first selected style asset.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.detection.FaceDetection;
import utils.AssetBitmapLoader;

import com.PeldaTro.village.ixvetec.R;

public final class DripResultRunnable implements Runnable {

    public final DripProcessCallback owner;

    public DripResultRunnable(DripProcessCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Bitmap bitmap = owner.activity.resultBitmap;
        FaceDetection.FaceDetectionResult faceDetectionResult = new FaceDetection.FaceDetector(bitmap).detect().result;
        if (faceDetectionResult == null) {
            Toast.makeText(owner.activity, owner.activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        owner.activity.previewImageView.setImageBitmap(owner.activity.resultBitmap);
        // Precondition: assetNames holds at least one entry. The asset path is drip/style/ plus
        // that name plus .webp.
        AssetBitmapLoader.loadFromAsset(owner.activity, "drip/style/" + ((String) owner.activity.styleHolder.assetNames.get(0)) + ".webp");
        if (!"none".equals(owner.activity.styleHolder.assetNames.get(0))) {
        }
    }
}
