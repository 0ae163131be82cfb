// Stand-in for the person cut-out (segmentation): no segmentation package runs on this host, so
// the "cut-out" keeps the whole fitted photo; the user removes the background with the app's own
// eraser (StickerEraseActivity).
package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.DripActivity;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;

import app.callbacks.BitmapCallback;
import holder.ImageHolder;

/**
 * Cuts the person out of the screen's fitted bitmap, hands it to the callback and hides the bar.
 */
public final class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
    public final BitmapCallback callback;
    public final Activity activity;
    public final ProgressBar progressBar;

    public BitmapLoaderTask(BitmapCallback callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /** The bitmap each screen fits before starting the task (the one its callback masks). */
    public final Bitmap fittedBitmap() {
        if (activity instanceof ArtActivity) return ((ArtActivity) activity).scaledBitmap;
        if (activity instanceof BgChangeActivity) return ((BgChangeActivity) activity).scaledBitmap;
        if (activity instanceof WingActivity) return ((WingActivity) activity).originalBitmap;
        if (activity instanceof NeonActivity) return ((NeonActivity) activity).originalBitmap;
        if (activity instanceof DripActivity) return ((DripActivity) activity).sourceBitmap;
        return ImageHolder.bitmap;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap source = fittedBitmap();
        if (source == null) {
            return null;
        }
        Bitmap cutout = source.copy(Bitmap.Config.ARGB_8888, true);
        callback.onBitmapReady(cutout);
        return cutout;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
    }
}
