/*
 * Builds a motion trail picture. The photo is scaled to fit within 1024 by 1024, a cut-out of it
 * is loaded by BitmapLoaderTask and scaled to the same size, and copies of the cut-out are drawn
 * along an angle with rising opacity. The alpha, strength and angle fields feed drawTrail through
 * updatePreview, which does nothing until a cut-out exists. The eraser button passes the cut-out
 * through StickerEraseActivity.tempBitmap and reads the edited cut-out back from erasedBitmap when
 * request 1024 returns. Save hands resultBitmap to WingActivity.finishWith.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.PeldaTro.village.ixvetec.views.MotionView;

import app.imaging.BitmapFilter;
import app.listeners.MotionAlphaListener;
import app.listeners.MotionOpacityListener;
import app.listeners.MotionRotationListener;
import base.BaseActivity;
import holder.ImageHolder;
import tasks.BitmapLoaderTask;

/**
 * Motion: a trail of the cut-out person along the angle, fading with distance, under the sharp
 * cut-out. Input and result in ImageHolder.bitmap.
 */
public class Motion extends BaseActivity {
    /**
     * Written by the eraser (openFromMotion) before it returns RESULT_OK for request 1024.
     */
    public static Bitmap erasedBitmap;
    /**
     * Trail copies drawn behind the sharp cut-out.
     */
    public static final int TRAIL_COPIES = 10;
    public Bitmap originalBitmap;
    public Bitmap cutoutBitmap;
    public Bitmap resultBitmap;
    /**
     * Opacity of the nearest trail copy, 0..255.
     */
    public int alpha = 127;
    /**
     * Trail length in percent of half the picture's longer side.
     */
    public int strength = 50;
    /**
     * Direction of the trail, in radians.
     */
    public double angle = 0.0d;
    public TextView alphaText;
    public TextView strengthText;
    public TextView angleText;
    public ImageView previewImage;
    public MotionView motionView;

    /**
     * The trail values of one drawing.
     */
    public static final class Settings {
        public final int alpha;
        public final int strength;
        public final double angle;

        public Settings(int alpha, int strength, double angle) {
            this.alpha = alpha;
            this.strength = strength;
            this.angle = angle;
        }
    }

    /**
     * The photo with the trail and the sharp cut-out drawn over it (cut-out at the photo's size).
     */
    public static Bitmap drawTrail(Bitmap photo, Bitmap cutout, Settings settings) {
        // The drawing goes onto a mutable copy, leaving the passed photo untouched.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The distance between copies is strength percent of half the longer side, split over
        // TRAIL_COPIES. For a 1000-pixel side at strength 50, step = 50*1000/2000 = 25, so the
        // farthest copy sits 250 pixels away.
        float step = settings.strength * Math.max(photo.getWidth(), photo.getHeight()) / (200.0f * TRAIL_COPIES);
        // The farthest copy is drawn first, so the nearer and more opaque copies land on top of
        // it.
        for (int i = TRAIL_COPIES; i >= 1; i--) {
            // Opacity rises toward the cut-out. With alpha 127, the farthest copy (i = 10) gets
            // 127*1/11 = 11 and the nearest (i = 1) gets 127*10/11 = 115.
            paint.setAlpha(settings.alpha * (TRAIL_COPIES + 1 - i) / (TRAIL_COPIES + 1));
            // The offset is the cosine and sine of the angle times the distance. Angle 0 trails to
            // the right, and positive angles move down, because bitmap y grows downward.
            canvas.drawBitmap(cutout, (float) (Math.cos(settings.angle) * step * i), (float) (Math.sin(settings.angle) * step * i), paint);
        }
        // The sharp cut-out is drawn last, at the origin, so it covers the trail. It lines up only
        // if it already matches the photo's size.
        canvas.drawBitmap(cutout, 0, 0, null);
        return result;
    }

    public void updatePreview() {
        // Nothing is drawn until the cut-out has arrived, so resultBitmap stays null until then.
        if (cutoutBitmap != null) {
            resultBitmap = drawTrail(originalBitmap, cutoutBitmap, new Settings(alpha, strength, angle));
            previewImage.setImageBitmap(resultBitmap);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_motion);
        previewImage = (ImageView) findViewById(R.id.imageViewMotion);
        motionView = new MotionView(previewImage);
        alphaText = (TextView) findViewById(R.id.textAlpha);
        strengthText = (TextView) findViewById(R.id.textStrength);
        angleText = (TextView) findViewById(R.id.textAngle);
        ((SeekBar) findViewById(R.id.seekbarAlpha)).setOnSeekBarChangeListener(new MotionAlphaListener(this));
        ((SeekBar) findViewById(R.id.seekbarStrength)).setOnSeekBarChangeListener(new MotionOpacityListener(this));
        ((SeekBar) findViewById(R.id.seekbarAngle)).setOnSeekBarChangeListener(new MotionRotationListener(this));
        findViewById(R.id.imageViewCloseMotion).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSaveMotion).setOnClickListener(v -> WingActivity.finishWith(this, resultBitmap));
        findViewById(R.id.imageViewEraser).setOnClickListener(v -> {
            // The eraser screen reads the current cut-out from this static field.
            StickerEraseActivity.tempBitmap = cutoutBitmap;
            Intent intent = new Intent(this, StickerEraseActivity.class);
            intent.putExtra("openFrom", "openFromMotion");
            startActivityForResult(intent, 1024);
        });
        // This is posted so it runs after the view is attached. The photo is shrunk to fit within
        // 1024 by 1024 before the cut-out is made from it.
        previewImage.post(() -> {
            if (ImageHolder.bitmap != null) {
                originalBitmap = BitmapFilter.fitToSize(ImageHolder.bitmap, 1024, 1024);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.crop_progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                new BitmapLoaderTask(bitmap -> {
                    // The cut-out is scaled to the photo's size because drawTrail draws it at (0,
                    // 0) over the photo. The view work is then moved onto the UI thread.
                    cutoutBitmap = Bitmap.createScaledBitmap(bitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
                    runOnUiThread(() -> {
                        updatePreview();
                        motionView.fit();
                    });
                }, this, progressBar).execute();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            // The erased cut-out is rescaled to the photo's size, this time with filtering, before
            // the preview is redrawn.
            cutoutBitmap = Bitmap.createScaledBitmap(erasedBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
            updatePreview();
        }
    }
}
