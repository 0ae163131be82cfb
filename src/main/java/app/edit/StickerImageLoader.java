/*
 * Prepares StickerEraseActivity1.previousBitmap for erasing and signals the end by dismissing the
 * progress dialog. It saves an editable copy as originalBitmap and the unpadded size as savedWidth
 * and savedHeight, then replaces previousBitmap with a padded and possibly resized version. A
 * missing bitmap or any failure sets importing instead, which StickerEraserDismissListener checks.
 */
package app.edit;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

/**
 * Copies the selected sticker bitmap on a background thread, adds a transparent border
 * around it and scales the result to the canvas size when needed.
 */
public final class StickerImageLoader implements Runnable {

    public final StickerEraseActivity1 activity;
    public final ProgressDialog dialog;

    public StickerImageLoader(StickerEraseActivity1 activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            if (StickerEraseActivity1.previousBitmap == null) {
                // No bitmap to load: only the failure is flagged; the dialog is still dismissed
                // below.
                activity.importing = true;
            } else {
                activity.originalBitmap = StickerEraseActivity1.previousBitmap
                        .copy(StickerEraseActivity1.previousBitmap.getConfig(), true);

                // Margin of 42 dp per side; a 200x100 bitmap with 110 px padding becomes 420x320.
                int padding = BitmapUtils.dpToPx(activity, 42.0f);
                StickerEraseActivity1.savedWidth = StickerEraseActivity1.previousBitmap.getWidth();
                StickerEraseActivity1.savedHeight = StickerEraseActivity1.previousBitmap.getHeight();

                Bitmap padded = Bitmap.createBitmap(
                        StickerEraseActivity1.previousBitmap.getWidth() + padding * 2,
                        StickerEraseActivity1.previousBitmap.getHeight() + padding * 2,
                        StickerEraseActivity1.previousBitmap.getConfig());
                Canvas canvas = new Canvas(padded);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(StickerEraseActivity1.previousBitmap, padding, padding, null);
                StickerEraseActivity1.previousBitmap = padded;

                // Resized when either side exceeds the canvas or both are smaller; a bitmap equal
                // on one side and smaller on the other keeps its size.
                if (padded.getWidth() > activity.canvasWidth
                        || StickerEraseActivity1.previousBitmap.getHeight() > activity.canvasHeight
                        || (StickerEraseActivity1.previousBitmap.getWidth() < activity.canvasWidth
                        && StickerEraseActivity1.previousBitmap.getHeight() < activity.canvasHeight)) {
                    StickerEraseActivity1.previousBitmap = BitmapUtils.resizeBitmap(
                            StickerEraseActivity1.previousBitmap, activity.canvasWidth, activity.canvasHeight);
                }
            }
            // Keeps the loading dialog up at least one second on the normal path.
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            // OutOfMemoryError is caught as well, so a bitmap too large to copy also ends as an
            // import error.
            activity.importing = true;
            dialog.dismiss();
        }
        // Dismiss runs on both paths, so whatever listens for the dialog's dismissal fires in
        // every case.
        dialog.dismiss();
    }
}
