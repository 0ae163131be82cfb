/*
 * Edits the eyes of the photo whose path comes in extra "imagePath". EyeDetectTask finds the face,
 * and until it does, render returns the photo unchanged. Bar moves store a level per tool, either
 * colorLevel or levels[currentTool], and start an EyeTask. Each EyeTask renders from the untouched
 * sourceImage with every level as it stands, and a shared counter lets only the most recently
 * created render reach the screen. Save writes resultImage to the cache file beauty_eye.png and
 * returns its Uri with RESULT_OK, which BeautyActivity decodes. Close finishes without a result.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import app.colorpicker.ColorAdapter2;
import app.colorpicker.EyeToolAdapter;
import app.detection.FaceDetection;
import base.BaseActivity;

/**
 * Eye tools on the photo of extra "imagePath": iris colour, enlarge, brighten and dark circles.
 * The eyes come from FaceDetection's stand-in landmarks. Every change re-renders all four tools
 * from the opened photo, each at its own level; save returns the result's file as the data Uri.
 */
public class EyeEditorActivity extends BaseActivity implements EyeToolAdapter.EyeToolListener {
    public Context context;
    public Bitmap sourceImage;
    /**
     * Starts as the opened photo, so saving before any change returns it unedited.
     */
    public Bitmap resultImage;
    /**
     * Null until detection finishes, or for good if no face is found; render checks it first.
     */
    public FaceDetection.FaceDetectionResult face;
    public ImageView imageView;
    public View toolsPanel, optionsLayout, seekBarLayout, secondaryLayout;
    public TextView toolTitle;
    public SeekBar seekBar;
    public RecyclerView colorRecyclerView;
    public Animation showAnimation;
    /** 1 colour, 2 enlarge, 3 brighten, 4 dark circles (0: none yet). */
    public int currentTool = 0;
    /**
     * Maps to tint alpha colorLevel * 2 + 40, so the default 5 gives 50.
     */
    public int colorLevel = 5;
    /** Level 0..100 of tools 2..4, by currentTool. */
    public final int[] levels = new int[5];
    /**
     * Set by ColorTask's constructor. Once it is on, every later render paints the iris tint.
     */
    public boolean colorOn = false;
    /**
     * The adapter already carrying this activity's observer, so a later watchColors call does not
     * register a second one.
     */
    public RecyclerView.Adapter observedAdapter;
    /**
     * Raised by each EyeTask when it is created; a task shows its result only if its number is
     * still the latest.
     */
    public int renderCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_eye_editor);
        context = this;
        // BitmapFactory.decodeFile returns null for a missing or unreadable file.
        sourceImage = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        resultImage = sourceImage;
        imageView = (ImageView) findViewById(R.id.imageViewEye);
        imageView.setImageBitmap(sourceImage);
        toolsPanel = findViewById(R.id.toolsPanel);
        optionsLayout = findViewById(R.id.optionsLayout);
        seekBarLayout = findViewById(R.id.seekBarLayout);
        secondaryLayout = findViewById(R.id.secondaryLayout);
        toolTitle = (TextView) findViewById(R.id.toolTitle);
        seekBar = (SeekBar) findViewById(R.id.seekBarEye);
        colorRecyclerView = (RecyclerView) findViewById(R.id.colorRecyclerView);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_up);
        RecyclerView tools = (RecyclerView) findViewById(R.id.recyclerViewEyeTools);
        tools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tools.setAdapter(new EyeToolAdapter(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The tool strip resets the bar to 15 by code: only the user's moves change a level.
                if (!fromUser || currentTool == 0) {
                    return;
                }
                // The colour tool keeps its own level; the other tools write into their slot of
                // levels.
                if (currentTool == 1) {
                    colorLevel = progress;
                } else {
                    levels[currentTool] = progress;
                }
                // Renders from sourceImage, never resultImage, so effects do not compound. On the
                // thread pool several renders may run at once, and onPostExecute keeps only the
                // newest.
                new EyeTask(sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.imageViewCloseEye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves RESULT_CANCELED, which BeautyActivity
                // ignores.
                finish();
            }
        });
        findViewById(R.id.imageViewSaveEye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(BeautyActivity.saveBitmap(EyeEditorActivity.this, resultImage, "beauty_eye.png")));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        new EyeDetectTask(this).execute(new Void[0]);
    }

    /** The opened photo with every tool applied at its level. */
    public final Bitmap render(Bitmap source) {
        if (face == null) {
            return source;
        }
        // Works on a mutable copy; sourceImage itself stays untouched for the next render.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        // All sizes scale with the eye distance. With d = 100, the enlarge radius is 35 and the
        // iris oval has radius 13.
        float d = face.eyeDistance;
        PointF[] eyes = {face.leftEye, face.rightEye};
        if (levels[2] > 0) {
            // Level 0..100 divided by 250 gives a strength of 0..0.4, the range enlarge expects.
            // It runs before the canvas work, so the tint and brightening land on the enlarged
            // eyes.
            enlarge(out, source, eyes, d * 0.35f, levels[2] / 250f);
        }
        Canvas canvas = new Canvas(out);
        // Tints only when the colour list actually holds a ColorAdapter2, using its selected
        // swatch.
        if (colorOn && colorRecyclerView.getAdapter() instanceof ColorAdapter2) {
            ColorAdapter2 colors = (ColorAdapter2) colorRecyclerView.getAdapter();
            for (PointF eye : eyes) {
                // Alpha runs from 40 at level 0 to 240 at level 100; OVERLAY mixes the swatch with
                // the iris's own light and dark.
                BeautyActivity.paintOval(canvas, oval(eye, d * 0.13f, d * 0.13f), colors.colors[colors.selectedIndex], null, colorLevel * 2 + 40, PorterDuff.Mode.OVERLAY);
            }
        }
        if (levels[3] > 0 || levels[4] > 0) {
            // The shader is a brightened copy of out, which already has the enlargement and tint,
            // so the ovals paint lighter versions of the same pixels at the same positions.
            Shader bright = new BitmapShader(brightened(out, 1.3f, 25), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            for (PointF eye : eyes) {
                if (levels[3] > 0) {
                    // Level to alpha: 50 gives 50 * 255 / 100 = 127 in integer maths.
                    BeautyActivity.paintOval(canvas, oval(eye, d * 0.24f, d * 0.14f), 0xFFFFFFFF, bright, levels[3] * 255 / 100, PorterDuff.Mode.SRC_OVER);
                }
                if (levels[4] > 0) {
                    // The dark-circle oval sits 0.26 d below each eye. It is flatter (0.24 d by
                    // 0.09 d) than the brighten oval.
                    BeautyActivity.paintOval(canvas, oval(new PointF(eye.x, eye.y + d * 0.26f), d * 0.24f, d * 0.09f), 0xFFFFFFFF, bright, levels[4] * 255 / 100, PorterDuff.Mode.SRC_OVER);
                }
            }
        }
        return out;
    }

    /**
     * Box of half-width rx and half-height ry around the centre; for example, (100, 50) with 13
     * and 13 gives (87, 37, 113, 63).
     */
    public static RectF oval(PointF centre, float rx, float ry) {
        return new RectF(centre.x - rx, centre.y - ry, centre.x + rx, centre.y + ry);
    }

    /**
     * Each colour channel becomes c * scale + offset, with alpha kept. With 1.3 and 25, 100
     * becomes 155, and 200 gives 285, which clips to 255.
     */
    public static Bitmap brightened(Bitmap bitmap, float scale, float offset) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0})));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Bulges the area of radius r around each eye (strength 0..0.4). */
    public static void enlarge(Bitmap out, Bitmap source, PointF[] eyes, float r, float strength) {
        // Reads displaced pixels from source and writes into out, so the second eye's bulge
        // samples the unchanged photo too.
        int w = source.getWidth(), h = source.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        out.getPixels(dst, 0, w, 0, 0, w, h);
        for (PointF eye : eyes) {
            // Walks the eye's bounding square, clipped to the bitmap.
            for (int y = Math.max(0, (int) (eye.y - r)); y < Math.min(h, eye.y + r); y++) {
                for (int x = Math.max(0, (int) (eye.x - r)); x < Math.min(w, eye.x + r); x++) {
                    float dx = x - eye.x, dy = y - eye.y;
                    // Squared distance scaled so the centre gives 0 and the circle's edge gives 1.
                    float t = (dx * dx + dy * dy) / (r * r);
                    if (t < 1) {
                        // Samples closer to the centre than the pixel itself, which magnifies.
                        // With strength 0.4, a pixel at half the radius (t = 0.25) samples at 0.7
                        // of its distance, and at the edge k = 1, so the bulge meets the rest of
                        // the photo without a seam.
                        float k = 1 - strength * (1 - t);
                        // Clamps the sample point into the bitmap.
                        int sx = Math.min(w - 1, Math.max(0, Math.round(eye.x + dx * k)));
                        int sy = Math.min(h - 1, Math.max(0, Math.round(eye.y + dy * k)));
                        dst[y * w + x] = src[sy * w + sx];
                    }
                }
            }
        }
        out.setPixels(dst, 0, w, 0, 0, w, h);
    }

    /** Re-renders on a swatch tap of the colour list's (new) adapter. */
    public final void watchColors() {
        final RecyclerView.Adapter adapter = colorRecyclerView.getAdapter();
        // Skips a missing adapter and one already watched, so each adapter gets one observer.
        if (adapter == null || adapter == observedAdapter) {
            return;
        }
        observedAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Renders only for the currently watched adapter, and only when the changed range
                // starts at the selected swatch.
                if (adapter == observedAdapter && positionStart == ((ColorAdapter2) adapter).selectedIndex) {
                    new EyeTask(sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        });
    }

    /** Renders in the background; only the newest render reaches the screen. */
    public class EyeTask extends AsyncTask<Void, Void, Bitmap> {
        public final Bitmap source;
        /**
         * The number is fixed when the task is created, not when it finishes. If task 4 finishes
         * before task 3, task 4 is shown and task 3's later result is dropped because 3 ≠ 4.
         */
        public final int number = ++renderCount;

        public EyeTask(Bitmap source) {
            this.source = source;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return render(source);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (number == renderCount) {
                resultImage = bitmap;
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /** The colour tool: tints the irises with the selected swatch at colorLevel. */
    public final class ColorTask extends EyeTask {
        public ColorTask(Bitmap source) {
            super(source);
            // The superclass constructor has already numbered this task before the tint is
            // switched on.
            colorOn = true;
            watchColors();
        }
    }

    /** Each of these tools starts at the level the bar was just set to. */
    public final class EnlargeTask extends EyeTask {
        public EnlargeTask(Bitmap source) {
            super(source);
            // Takes the bar's current progress as this tool's level.
            levels[2] = seekBar.getProgress();
        }
    }

    public final class BrightenTask extends EyeTask {
        public BrightenTask(Bitmap source) {
            super(source);
            levels[3] = seekBar.getProgress();
        }
    }

    public final class DarkCircleTask extends EyeTask {
        public DarkCircleTask(Bitmap source) {
            super(source);
            levels[4] = seekBar.getProgress();
        }
    }

    /** Finds the eyes; without a face the screen says so and closes. */
    public final class EyeDetectTask extends AsyncTask<Void, Void, FaceDetection.FaceDetectionResult> {
        public final EyeEditorActivity activity;

        public EyeDetectTask(EyeEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FaceDetection.FaceDetectionResult doInBackground(Void... voids) {
            // Null when no face is found.
            FaceDetection.FaceDetectionResult result = new FaceDetection.FaceDetector(activity.sourceImage).detect().result;
            if (result == null) {
                // The not-found message must be built on the UI thread, so it is posted there.
                activity.runOnUiThread(new ShowEyesNotFoundTask(this));
            }
            return result;
        }

        @Override
        protected void onPostExecute(FaceDetection.FaceDetectionResult result) {
            // Stored even when null, in which case render keeps returning the photo unchanged.
            activity.face = result;
            if (result != null) {
                activity.secondaryLayout.setVisibility(View.GONE);
                // A tool picked while detection was running rendered without eyes; now that the
                // eyes are known, it renders again.
                if (activity.currentTool != 0) {
                    new EyeTask(activity.sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }
    }
}
