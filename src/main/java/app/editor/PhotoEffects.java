package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * The editor's one-tap effects, each a new bitmap made from the photo. With no person cut-out on
 * this host, "the subject" is the centre of the photo (an upright ellipse).
 */
public final class PhotoEffects {

    private PhotoEffects() {
    }

    /** A soft blur: the photo shrunk eightfold and stretched back. */
    public static Bitmap blur(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    public static Bitmap grey(Bitmap source) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Dark pencil lines where the brightness changes, on white paper. */
    public static Bitmap sketch(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (((p >> 16) & 0xFF) * 30 + ((p >> 8) & 0xFF) * 59 + (p & 0xFF) * 11) / 100;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int right = x + 1 < w ? grey[i + 1] : grey[i];
                int below = y + 1 < h ? grey[i + w] : grey[i];
                int edge = Math.min(255, (Math.abs(right - grey[i]) + Math.abs(below - grey[i])) * 3);
                int v = 255 - edge;
                pixels[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** The background with the photo's centre (the subject) drawn back in colour. */
    public static Bitmap subjectOn(Bitmap background, Bitmap photo) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float w = photo.getWidth(), h = photo.getHeight();
        Path subject = new Path();
        subject.addOval(new RectF(w * 0.2f, h * 0.1f, w * 0.8f, h * 0.9f), Path.Direction.CW);
        canvas.clipPath(subject);
        canvas.drawBitmap(photo, 0, 0, null);
        return result;
    }

    /** A square canvas covered by the background, with the whole photo centred on it. */
    public static Bitmap squareOn(Bitmap background, Bitmap photo) {
        int w = photo.getWidth(), h = photo.getHeight(), side = Math.max(w, h);
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int crop = Math.min(background.getWidth(), background.getHeight());
        Rect middle = new Rect((background.getWidth() - crop) / 2, (background.getHeight() - crop) / 2,
                (background.getWidth() + crop) / 2, (background.getHeight() + crop) / 2);
        canvas.drawBitmap(background, middle, new Rect(0, 0, side, side), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(photo, (side - w) / 2f, (side - h) / 2f, null);
        return result;
    }

    /** The middle square of the photo in a circle, transparent outside it. */
    public static Bitmap profile(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return result;
    }

    /** A warm light from the top-left corner, screened over the photo. */
    public static Bitmap overlay(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(0, 0, (float) Math.hypot(w, h) * 0.8f, 0xCCFFB74D, 0x00FFB74D, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        new Canvas(result).drawRect(0, 0, w, h, paint);
        return result;
    }

    /** Pixel art: the photo in blocks of about a fiftieth of its longer side. */
    public static Bitmap pixelate(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int block = Math.max(1, Math.max(w, h) / 50);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / block), Math.max(1, h / block), false);
        return Bitmap.createScaledBitmap(small, w, h, false);
    }
}
