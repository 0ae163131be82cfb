/*
 * Background step that prepares StickerEraseActivity.tempBitmap for erasing and then dismisses the
 * progress dialog. It keeps an editable copy of the original as sourceBitmap and records the
 * original size in outputWidth and outputHeight. It then pads the image with a transparent border
 * and fits it to the canvas. StickerEraseDismissListener reads these same fields, and it treats
 * isImageReady set to true as an import error.
 */
package app.edit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.PeldaTro.village.ixvetec.StickerEraseActivity;

public final class ImportBitmapTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;

    public ImportBitmapTask(StickerEraseActivity stickerEraseActivity, ProgressDialog progressDialog) {
        activity = stickerEraseActivity;
        dialog = progressDialog;
    }

    @Override
    public final void run() {
        Dialog progressDialog = this.dialog;
        StickerEraseActivity stickerEraseActivity = activity;
        try {
            Bitmap bitmap = StickerEraseActivity.tempBitmap;
            // With no bitmap to import, isImageReady is set so that the dismiss step reports the
            // error.
            if (bitmap == null) {
                stickerEraseActivity.isImageReady = true;
            } else {
                stickerEraseActivity.sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
                int padding = BitmapUtils.dpToPx(stickerEraseActivity, 42.0f);
                StickerEraseActivity.outputWidth = StickerEraseActivity.tempBitmap.getWidth();
                StickerEraseActivity.outputHeight = StickerEraseActivity.tempBitmap.getHeight();
                // Pad the bitmap on every side, then fit it to the canvas size
                Bitmap createBitmap = Bitmap.createBitmap(StickerEraseActivity.tempBitmap.getWidth() + padding + padding, StickerEraseActivity.tempBitmap.getHeight() + padding + padding, StickerEraseActivity.tempBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(0);
                float f = padding;
                canvas.drawBitmap(StickerEraseActivity.tempBitmap, f, f, null);
                StickerEraseActivity.tempBitmap = createBitmap;
                // The bitmap is resized when it is larger than the canvas on either side or
                // smaller on both. Example with a 1000x1200 canvas: 900x1300 and 900x1100 are
                // resized, while 1000x1100 is kept as it is.
                if (createBitmap.getWidth() > stickerEraseActivity.canvasWidth || StickerEraseActivity.tempBitmap.getHeight() > stickerEraseActivity.canvasHeight || (StickerEraseActivity.tempBitmap.getWidth() < stickerEraseActivity.canvasWidth && StickerEraseActivity.tempBitmap.getHeight() < stickerEraseActivity.canvasHeight)) {
                    StickerEraseActivity.tempBitmap = BitmapUtils.resizeBitmap(StickerEraseActivity.tempBitmap, stickerEraseActivity.canvasWidth, stickerEraseActivity.canvasHeight);
                }
            }
            // The pause keeps the progress dialog visible for at least a second before it is
            // dismissed.
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            stickerEraseActivity.isImageReady = true;
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }
}
