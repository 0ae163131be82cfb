/*
 * Runs when the import progress dialog closes and builds the erase screen from what
 * ImportBitmapTask prepared. If isImageReady was set, it shows the import error and finishes the
 * activity. Otherwise it puts a BrushView over tempBitmap. It also builds a hidden preview of the
 * source image under a green tint, and a repeating shader from the plain source. It then resets
 * the seek bars, stacks both views in mainLayout and turns on the eraser tool.
 */
package app.edit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.EraseActionListener;
import com.PeldaTro.village.ixvetec.EraseUndoRedoListener;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;

public final class StickerEraseDismissListener implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity activity;

    public StickerEraseDismissListener(StickerEraseActivity stickerEraseActivity) {
        activity = stickerEraseActivity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onDismiss(DialogInterface dialogInterface) {
        StickerEraseActivity stickerEraseActivity = activity;
        if (stickerEraseActivity.isImageReady) {
            Toast.makeText(stickerEraseActivity, stickerEraseActivity.getResources().getString(R.string.import_error), 0).show();
            stickerEraseActivity.finish();
            return;
        }
        activity.editorView = new BrushView(stickerEraseActivity);
        stickerEraseActivity.previewImage = new ImageView(stickerEraseActivity);
        stickerEraseActivity.editorView.setImageBitmap(StickerEraseActivity.tempBitmap);
        ImageView imageView = stickerEraseActivity.previewImage;
        // This must match the padding ImportBitmapTask used. The source is drawn at this offset
        // into a bitmap the size of the original plus two paddings, so it lines up with the padded
        // tempBitmap once both are resized to the canvas.
        int padding = BitmapUtils.dpToPx(stickerEraseActivity, 42.0f);
        // Preview: the source image with a translucent green overlay
        Bitmap createBitmap = Bitmap.createBitmap(padding + StickerEraseActivity.outputWidth + padding, padding + StickerEraseActivity.outputHeight + padding, StickerEraseActivity.tempBitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(0);
        float f = padding;
        canvas.drawBitmap(stickerEraseActivity.sourceBitmap, f, f, null);
        Paint paint = new Paint();
        paint.setColor(-16711936);
        paint.setAlpha(80);
        canvas.drawRect(f, f, StickerEraseActivity.outputWidth + padding, StickerEraseActivity.outputHeight + padding, paint);
        // Plain padded source image, used as the repeating shader
        Bitmap createBitmap2 = Bitmap.createBitmap(padding + StickerEraseActivity.outputWidth + padding, padding + StickerEraseActivity.outputHeight + padding, StickerEraseActivity.tempBitmap.getConfig());
        Canvas canvas2 = new Canvas(createBitmap2);
        canvas2.drawColor(0);
        canvas2.drawBitmap(stickerEraseActivity.sourceBitmap, f, f, null);
        int width = stickerEraseActivity.canvasWidth;
        // Both bitmaps are resized to canvasWidth by canvasHeight, the size ImportBitmapTask fits
        // tempBitmap to, so the shader and the preview share the editor's coordinates.
        StickerEraseActivity.bitmapShader = new BitmapShader(BitmapUtils.resizeBitmap(createBitmap2, width, stickerEraseActivity.canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        imageView.setImageBitmap(BitmapUtils.resizeBitmap(createBitmap, stickerEraseActivity.canvasWidth, stickerEraseActivity.canvasHeight));
        // Drawing stays off while the views and listeners are set up. It is turned back on, with
        // mode 1, only after the eraser tool is selected.
        activity.editorView.setDrawingEnabled(false);
        activity.editorView.setMODE(0);
        activity.editorView.invalidate();
        activity.brushOffsetSeekBar.setProgress(225);
        activity.sizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(20);
        // Old children are removed and the scale is reset before the new views go in. previewImage
        // is added first, so editorView is drawn above it.
        activity.mainLayout.removeAllViews();
        activity.mainLayout.setScaleX(1.0f);
        activity.mainLayout.setScaleY(1.0f);
        activity.mainLayout.addView(activity.previewImage);
        activity.mainLayout.addView(activity.editorView);
        activity.editorView.invalidate();
        stickerEraseActivity.previewImage.setVisibility(View.GONE);
        activity.editorView.setUndoRedoListener(new EraseUndoRedoListener(stickerEraseActivity));
        StickerEraseActivity.tempBitmap.recycle();
        activity.editorView.setActionListener(new EraseActionListener(stickerEraseActivity));
        stickerEraseActivity.selectTool(R.id.relativeLayoutEraser);
        activity.editorView.setDrawingEnabled(true);
        stickerEraseActivity.mainLayout.setOnTouchListener(null);
        activity.editorView.setMODE(1);
        stickerEraseActivity.editorView.invalidate();
    }
}
