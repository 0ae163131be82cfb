package app.imaging;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the cut-out screens.
 */
public final class BitmapFilter {
    /**
     * A new w x h bitmap with the colours of src and the alpha of mask (both read at w x h).
     */
    public static Bitmap apply(Bitmap src, Bitmap mask, int w, int h) {
        int[] pixels = new int[w * h];
        int[] maskPixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(maskPixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0x00FFFFFF) | (maskPixels[i] & 0xFF000000);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap applyMask(Bitmap src, Bitmap mask, int w, int h) {
        return apply(src, mask, w, h);
    }

    /**
     * Scales the bitmap to fit inside w x h, keeping its aspect ratio.
     */
    public static Bitmap fitToSize(Bitmap bitmap, int w, int h) {
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap resize(Bitmap bitmap, int w, int h) {
        return fitToSize(bitmap, w, h);
    }
}
