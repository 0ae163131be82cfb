/*
 * Reads the fields StickerImageLoader fills: importing, originalBitmap, previousBitmap, savedWidth
 * and savedHeight. On success it builds a new BrushView on the loaded bitmap and a cover image
 * showing the original with a green tint over its area. Both are added to mainLayout, the three
 * seek bars get start values, undo/redo and action listeners are set, and the brush switches to
 * drawing mode 1.
 */
package app.edit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.EraseActionListener;
import com.PeldaTro.village.ixvetec.EraseUndoRedoListener;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

/**
 * Runs when the loading dialog closes: reports a failed import, or sets up the eraser
 * views with the loaded bitmap, recycles that bitmap and selects the eraser tool.
 */
public final class StickerEraserDismissListener implements DialogInterface.OnDismissListener {

    public final StickerEraseActivity1 activity;

    public StickerEraserDismissListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDismiss(DialogInterface dialog) {
        // importing is set by the loader when there was no bitmap or preparing it failed; the
        // screen then shows an error and closes.
        if (activity.importing) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        activity.drawingView = new BrushView(activity);
        activity.coverImage = new ImageView(activity);
        activity.drawingView.setImageBitmap(StickerEraseActivity1.previousBitmap);

        ImageView imageView = activity.coverImage;
        Bitmap previousBitmap = StickerEraseActivity1.previousBitmap;

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        Bitmap originalBitmap = activity.originalBitmap;
        // Same 42 dp margin the loader added, so the outline lines up with the padded bitmap on
        // the brush view.
        int padding = BitmapUtils.dpToPx(activity, 42.0f);
        // The outline is the original inside the margin with a green alpha-80 rectangle over its
        // own size; a 200x100 sticker with 110 px padding gives a 420x320 bitmap.
        Bitmap outlineBitmap = Bitmap.createBitmap(
                StickerEraseActivity1.savedWidth + padding * 2,
                StickerEraseActivity1.savedHeight + padding * 2,
                previousBitmap.getConfig());
        Canvas canvas = new Canvas(outlineBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(originalBitmap, padding, padding, null);
        canvas.drawRect(padding, padding, StickerEraseActivity1.savedWidth + padding,
                StickerEraseActivity1.savedHeight + padding, paint);

        Bitmap source = Bitmap.createBitmap(
                StickerEraseActivity1.savedWidth + padding * 2,
                StickerEraseActivity1.savedHeight + padding * 2,
                previousBitmap.getConfig());
        Canvas sourceCanvas = new Canvas(source);
        sourceCanvas.drawColor(Color.TRANSPARENT);
        sourceCanvas.drawBitmap(originalBitmap, padding, padding, null);

        BitmapShader shader = new BitmapShader(
                BitmapUtils.resizeBitmap(source, activity.canvasWidth, activity.canvasHeight),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The cover shows the outline scaled to canvasWidth by canvasHeight.
        imageView.setImageBitmap(
                BitmapUtils.resizeBitmap(outlineBitmap, activity.canvasWidth, activity.canvasHeight));

        // Drawing stays off while the layout is rebuilt and is switched on at the end, after the
        // listeners are set.
        activity.drawingView.setDrawingEnabled(false);
        activity.drawingView.setMODE(0);
        activity.drawingView.invalidate();

        // Start positions for the brush offset, size and threshold bars.
        activity.brushOffsetSeekBar.setProgress(225);
        activity.sizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(20);

        // Old children are removed and the scale reset to 1 so an earlier zoom does not carry
        // over; the cover is added first so the brush view draws on top.
        activity.mainLayout.removeAllViews();
        activity.mainLayout.setScaleX(1.0f);
        activity.mainLayout.setScaleY(1.0f);
        activity.mainLayout.addView(activity.coverImage);
        activity.mainLayout.addView(activity.drawingView);

        activity.drawingView.invalidate();
        activity.coverImage.setVisibility(View.GONE);
        activity.drawingView.setUndoRedoListener(new EraseUndoRedoListener(activity));
        StickerEraseActivity1.previousBitmap.recycle();
        activity.drawingView.setActionListener(new EraseActionListener(activity));
        activity.selectTool(R.id.relativeLayoutEraser);
        activity.drawingView.setDrawingEnabled(true);
        // Clears any touch listener on mainLayout, leaving touch handling to the brush view.
        activity.mainLayout.setOnTouchListener(null);
        activity.drawingView.setMODE(1);
        activity.drawingView.invalidate();
    }
}
