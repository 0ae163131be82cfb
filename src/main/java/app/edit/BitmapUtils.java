package app.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Bitmap helpers of the eraser screens.
 */
public final class BitmapUtils {
    /** Full-size decodes kept by decodeScaledResource until loadResource releases them. */
    private static final SparseArray<Bitmap> decoded = new SparseArray<>();

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio (up or down). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Decodes a drawable and stretches it to exactly width x height. */
    public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        Bitmap full = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap scaled = Bitmap.createScaledBitmap(full, width, height, true);
        // At the same size createScaledBitmap may hand back the decode itself, which must then stay.
        if (scaled != full) {
            decoded.put(resId, full);
        }
        return scaled;
    }

    /** Releases the full-size decode of resId kept by decodeScaledResource. */
    public static void loadResource(Context context, int resId) {
        Bitmap full = decoded.get(resId);
        decoded.remove(resId);
        if (full != null) {
            full.recycle();
        }
    }

    /** The source's colours under the mask's alpha, at the mask's size. */
    public static Bitmap combineBitmaps(Bitmap source, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mask, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, null, new Rect(0, 0, mask.getWidth(), mask.getHeight()), paint);
        return result;
    }
}
