/*
 * Applies one colour adjustment to the background image as a seek bar moves. Whichever indicator
 * view on BgChangeActivity is visible picks brightness, contrast, saturation, exposure or hue,
 * checked in that order so the first visible one wins. Progress is centred so that 100 means no
 * change, and a fresh ColorMatrix is built from it. The resulting filter replaces the image's
 * previous filter rather than stacking on it. With no indicator visible, nothing changes.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class ColorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final BgChangeActivity activity;
    /**
     * Contrast gain per step 0..100 (0.0 to 10.0, rising faster towards the end).
     */
    public static final double[] CONTRAST_TABLE = {
            0, 0.01, 0.02, 0.04, 0.05, 0.06, 0.07, 0.08, 0.1, 0.11, 0.12, 0.14, 0.15, 0.16, 0.17, 0.18, 0.2, 0.21, 0.22, 0.24,
            0.25, 0.27, 0.28, 0.3, 0.32, 0.34, 0.36, 0.38, 0.4, 0.42, 0.44, 0.46, 0.48, 0.5, 0.53, 0.56, 0.59, 0.62, 0.65, 0.68,
            0.71, 0.74, 0.77, 0.8, 0.83, 0.86, 0.89, 0.92, 0.95, 0.98, 1.0, 1.06, 1.12, 1.18, 1.24, 1.3, 1.36, 1.42, 1.48, 1.54,
            1.6, 1.66, 1.72, 1.78, 1.84, 1.9, 1.96, 2.0, 2.12, 2.25, 2.37, 2.5, 2.62, 2.75, 2.87, 3.0, 3.2, 3.4, 3.6, 3.8,
            4.0, 4.3, 4.7, 4.9, 5.0, 5.5, 6.0, 6.5, 6.8, 7.0, 7.3, 7.5, 7.8, 8.0, 8.4, 8.7, 9.0, 9.4, 9.6, 9.8, 10.0};

    public ColorFilterSeekListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i;
        ColorMatrixColorFilter colorFilter;
        if (activity.brightnessIndicator.getVisibility() == View.VISIBLE) {
            // Centres progress on 100: 150 gives 50 and 30 gives -70, while 100 gives 0 by either
            // branch.
            if (progress != 100) {
                progress -= 100;
            } else {
                progress = 0;
            }
            ColorMatrix brightnessMatrix = new ColorMatrix();
            // Brightness adds the clamped amount to each of red, green and blue: progress 150 adds
            // 50 to every channel. At zero the matrix stays identity.
            float min = Math.min(100.0F, Math.max(-100.0F, progress));
            if (min != 0) {
                brightnessMatrix.postConcat(new ColorMatrix(new float[]{
                        1, 0, 0, 0, min,
                        0, 1, 0, 0, min,
                        0, 0, 1, 0, min,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                }));
            }
            colorFilter = new ColorMatrixColorFilter(brightnessMatrix);
        } else if (activity.contrastIndicator.getVisibility() == View.VISIBLE) {
            if (progress != 100) {
                progress -= 100;
            } else {
                progress = 0;
            }
            ColorMatrix contrastMatrix = new ColorMatrix();
            // Clamped to -90..90 and truncated to a whole number, so table lookups stay within
            // indices 0..90 of the 101-entry table.
            float value = (int) Math.min(90.0F, Math.max(-90.0F, progress));
            if (value != 0) {
                float x;
                // Negative contrast is linear: value -50 gives x = -0.5.
                if (value < 0) {
                    x = value / 100;
                } else {
                    float fraction = value % 1;
                    double[] contrastTable = CONTRAST_TABLE;
                    int index = (int) value;
                    if (fraction == 0) {
                        // Positive contrast reads the table instead: value 50 gives x = 1.0.
                        x = (float) contrastTable[index];
                    } else {
                        // Interpolate between neighbouring table entries
                        float next = (float) contrastTable[index + 1] * fraction;
                        x = (1.0F - fraction) * (float) contrastTable[index] + next;
                    }
                }
                // The scale is 1 + x, and the offset keeps mid-grey 127.5 fixed. For example, x =
                // 1.0 gives scale 2 and offset -127.5, and x = -0.5 gives scale 0.5 and offset
                // 63.75.
                float scaled = x * 255 + 255;
                float scale = scaled / 255;
                float offset = (255 - scaled) * 0.5F;
                contrastMatrix.postConcat(new ColorMatrix(new float[]{
                        scale, 0, 0, 0, offset,
                        0, scale, 0, 0, offset,
                        0, 0, scale, 0, offset,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                }));
            }
            colorFilter = new ColorMatrixColorFilter(contrastMatrix);
        } else if (activity.saturationIndicator.getVisibility() == View.VISIBLE) {
            if (progress != 100) {
                i = progress - 100;
            } else {
                i = 0;
            }
            // Same centring as the other branches, then clamped to -100..100.
            float min = Math.min(100.0F, Math.max(-100.0F, i));
            ColorMatrix saturationMatrix = new ColorMatrix();
            if (min != 0) {
                // Positive amounts are tripled, so t reaches 4 at the top of the range, while
                // negative amounts stop at t = 0.
                if (min > 0)
                    min *= 3;
                // t blends each pixel with its weighted grey. Progress 0 gives t = 0 and pure
                // grey, t = 1 leaves colours unchanged, and progress 150 gives t = 2.5.
                float t = min / 100 + 1;
                float alpha = 1 - t;
                saturationMatrix.postConcat(new ColorMatrix(new float[]{
                        0.3086F * alpha + t, 0.6094F * alpha, 0.082F * alpha, 0, 0,
                        0.3086F * alpha, 0.6094F * alpha + t, 0.082F * alpha, 0, 0,
                        0.3086F * alpha, 0.6094F * alpha, 0.082F * alpha + t, 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                }));
            }
            colorFilter = new ColorMatrixColorFilter(saturationMatrix);
        } else if (activity.exposureIndicator.getVisibility() == View.VISIBLE) {
            if (progress != 100) {
                i = progress - 100;
            } else {
                i = 0;
            }
            // Exposure is centred but not clamped.
            float value = i;
            ColorMatrix exposureMatrix = new ColorMatrix();
            Log.v("asd", "value: " + value);
            // The scale works out to (value + 120) / 100. Progress 100 gives 1.2, progress 0 gives
            // 0.2 and progress 200 gives 2.2, so the midpoint still brightens.
            float shifted = value + 120;
            Log.v("asd", "value: " + shifted);
            if (shifted != 0) {
                float scale = shifted / 100;
                // Given as the 20 values of a 4x5 matrix, scaling red, green and blue alike and
                // leaving alpha as is.
                exposureMatrix.postConcat(new ColorMatrix(new float[]{
                        scale, 0, 0, 0, 0,
                        0, scale, 0, 0, 0,
                        0, 0, scale, 0, 0,
                        0, 0, 0, 1, 0
                }));
            }
            colorFilter = new ColorMatrixColorFilter(exposureMatrix);
        } else if (activity.hueIndicator.getVisibility() == View.VISIBLE) {
            if (progress != 100) {
                i = progress - 100;
            } else {
                i = 0;
            }
            ColorMatrix hueMatrix = new ColorMatrix();
            // Clamped to -120..120, then mapped linearly onto -pi..pi radians. Progress 160 gives
            // i = 60 and an angle of pi/2.
            float angle = Math.min(120.0F, Math.max(-120.0F, i)) / 120.0F * 3.1415927F;
            if (angle != 0) {
                double radians = angle;
                float cos = (float) Math.cos(radians);
                float sin = (float) Math.sin(radians);
                // The hue rotation keeps grey pixels fixed, because each colour row sums to 1.
                // With cos 1 and sin 0, every term reduces to the identity.
                float green = cos * -0.715F + 0.715F;
                float blue = -0.072F * cos + 0.072F;
                float red = cos * -0.213F + 0.213F;
                hueMatrix.postConcat(new ColorMatrix(new float[]{
                        -0.213F * sin + (0.787F * cos + 0.213F), -0.715F * sin + green, sin * 0.928F + blue, 0, 0,
                        0.143F * sin + red, 0.14F * sin + (0.28500003F * cos + 0.715F), -0.283F * sin + blue, 0, 0,
                        -0.787F * sin + red, 0.715F * sin + green, sin * 0.072F + (cos * 0.928F + 0.072F), 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                }));
            }
            colorFilter = new ColorMatrixColorFilter(hueMatrix);
        } else {
            return;
        }
        // Replaces any filter set by an earlier change, so only the current adjustment shows.
        activity.backgroundImage.setColorFilter(colorFilter);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
