/*
 * Blurs ImageHolder.bitmap with a box blur. The work runs in the background through BlurTask,
 * which always starts from the editor's picture, so strengths never stack. blurProgress records
 * the strength that blurBitmap was made with. Releasing the bar at any other value opens a
 * two-button dialog whose listeners get the activity and the dialog. Save hands blurBitmap, the
 * last applied result, to WingActivity.finishWith.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.village.ixvetec.R;

import app.listeners.BlurApplyClickListener;
import app.listeners.BlurResetClickListener;
import base.BaseActivity;
import holder.ImageHolder;

/**
 * Blur: ImageHolder.bitmap blurred by the strength bar. Letting go of the bar asks whether to
 * apply the new strength (BlurTask) or go back to the applied one.
 */
public class BlurActivity extends BaseActivity {
    /**
     * The picture as last applied; the result.
     */
    public static Bitmap blurBitmap;
    /**
     * Static so BlurTask can read the bar's value in onPreExecute.
     */
    public static SeekBar blurSeekBar;
    /**
     * The strength blurBitmap was made with.
     */
    public int blurProgress;
    public ImageView imageView;

    /**
     * A box blur of the given radius, one pass along the rows and one along the columns.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        // A radius of 0 or less returns the same bitmap object, not a copy.
        if (radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass writes its output turned, so the second pass reads the columns as rows (width
        // h) and turning again restores the layout. For example, with w=4 and h=2, pixel (1, 0) at
        // index 1 goes to turned index 2, then back to index 1.
        blurRows(pixels, turned, w, h, radius);
        blurRows(turned, pixels, h, w, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each row of in over 2 * radius + 1 pixels and writes it turned: (x, y) to (y, x).
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int radius) {
        // The window size; radius 2 averages 5 pixels.
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                // Fills the first window, clamping indices at the row's ends. For example, at
                // radius 2 the first window counts in[row] three times, plus in[row+1] and
                // in[row+2].
                add(sum, in[row + Math.max(0, Math.min(w - 1, i))], 1);
            }
            for (int x = 0; x < w; x++) {
                // Each channel's sum is divided by n, truncating, and the four are packed back as
                // ARGB; alpha is averaged like the colours.
                out[x * h + y] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                // Slides the window: add the pixel entering at x+radius+1 and drop the one leaving
                // at x-radius, both clamped, so each row costs O(w) at any radius. With radius 1
                // the window for x=0 is {0,0,1}, and after this step it is {0,1,2}.
                add(sum, in[row + Math.min(w - 1, x + radius + 1)], 1);
                add(sum, in[row + Math.max(0, x - radius)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        // >>> keeps alpha non-negative; with >>, an opaque pixel's sign bit would make it
        // negative.
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * (pixel >> 16 & 255);
        sum[2] += sign * (pixel >> 8 & 255);
        sum[3] += sign * (pixel & 255);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blur);
        imageView = (ImageView) findViewById(R.id.imageViewBlur);
        blurBitmap = ImageHolder.bitmap;
        imageView.setImageBitmap(blurBitmap);
        blurSeekBar = (SeekBar) findViewById(R.id.seekbarBlur);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Compares with the applied strength, so letting go at that same value opens no
                // dialog.
                if (seekBar.getProgress() != blurProgress) {
                    showApplyDialog();
                }
            }
        });
        findViewById(R.id.imageViewCloseBlur).setOnClickListener(v -> onBackPressed());
        // Saves the last applied blur, not an unapplied bar value.
        findViewById(R.id.imageViewSaveBlur).setOnClickListener(v -> WingActivity.finishWith(this, blurBitmap));
    }

    public void showApplyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.textView)).setText(R.string.blur_apply);
        dialog.findViewById(R.id.button).setOnClickListener(new BlurApplyClickListener(this, dialog));
        dialog.findViewById(R.id.button1).setOnClickListener(new BlurResetClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Blurs the editor's picture at the bar's strength and shows it.
     */
    public final class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        public int radius;

        @Override
        public void onPreExecute() {
            // Read on the UI thread before the background work; the bar's progress is the radius
            // in pixels.
            radius = blurSeekBar.getProgress();
        }

        @Override
        public Bitmap doInBackground(Void... args) {
            // Always blurs from the editor's picture, so a new strength replaces the old one
            // instead of blurring the blurred image.
            return blur(ImageHolder.bitmap, radius);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            blurBitmap = result;
            // blurProgress changes only when a blur finishes, so the dialog check compares against
            // a strength that is actually shown.
            blurProgress = radius;
            imageView.setImageBitmap(result);
        }
    }
}
