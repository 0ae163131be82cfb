/*
 * Applies one make-up mode (lip colour, foundation or blush) to a decoded photo and lets the user
 * pick a colour and a strength. onCreate decodes the photo, picks the title and palette from the
 * mode extra, and starts LipDetectTask. Once that task stores a result in face, each colour change
 * or bar move starts a LipTask, which calls render() on the thread pool. Every LipTask reads the
 * shared renderCount, so only the most recently started task writes resultImage and the preview.
 * Save writes resultImage through BeautyActivity.saveBitmap and returns that file's Uri; before
 * any render finishes, the saved picture is the unchanged source.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import app.colorpicker.ColorAdapter2;
import app.detection.FaceDetection;
import base.BaseActivity;

/**
 * Lip colour, foundation or blush (extra "isBlushChecked", a BeautyMode) on the photo of extra
 * "imagePath", with a colour strip and a strength bar; the lips, face and cheeks come from
 * FaceDetection's stand-in landmarks. Save returns the result's file as the data Uri.
 */
public class LipEditorActivity extends BaseActivity {
    /**
     * The palettes are ARGB ints. The chosen palette is handed to ColorAdapter2, and render()
     * reads the selected entry back through colorAdapter.colors.
     */
    public static final int[] LIP_COLORS = {0xFFC2185B, 0xFFE53935, 0xFFAD1457, 0xFFFF4081, 0xFF8E24AA, 0xFFD84315, 0xFF6D4C41};
    public static final int[] FOUNDATION_COLORS = {0xFFFFDBAC, 0xFFF1C27D, 0xFFE0AC69, 0xFFC68642, 0xFF8D5524};
    public static final int[] BLUSH_COLORS = {0xFFFF8A80, 0xFFF48FB1, 0xFFFF80AB, 0xFFE57373, 0xFFFFAB91};

    public BeautyActivity.BeautyMode mode;
    public Context activity;
    public Bitmap sourceImage;
    public Bitmap resultImage;
    public FaceDetection.FaceDetectionResult face;
    public ImageView imageView;
    public ColorAdapter2 colorAdapter;
    /**
     * The strength value, which is also the bar's starting position. render() turns it into the
     * value passed to paintOval for each mode: at 40 that is 110 for lips, 60 for foundation and
     * 80 for each cheek.
     */
    public int level = 40;
    /**
     * The number of LipTasks created so far. Each task keeps its own number, and a finished task
     * whose number is below this count is dropped.
     */
    public int renderCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lip_editor);
        activity = this;
        // A missing extra leaves mode null. A null mode fails every check below, so it gets the
        // cheek title, the blush palette and the blush branch of render().
        mode = (BeautyActivity.BeautyMode) getIntent().getSerializableExtra("isBlushChecked");
        sourceImage = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        // Until a render finishes, Save writes the unmodified photo.
        resultImage = sourceImage;
        imageView = (ImageView) findViewById(R.id.imageViewLip);
        imageView.setImageBitmap(sourceImage);
        ((TextView) findViewById(R.id.textViewLipTitle)).setText(mode == BeautyActivity.BeautyMode.LIPCOLOR ? R.string.lip
                : mode == BeautyActivity.BeautyMode.FOUNDATION ? R.string.face : R.string.cheek);
        colorAdapter = new ColorAdapter2(mode == BeautyActivity.BeautyMode.LIPCOLOR ? LIP_COLORS
                : mode == BeautyActivity.BeautyMode.FOUNDATION ? FOUNDATION_COLORS : BLUSH_COLORS);
        // Only a change notification whose range starts at the selected index starts a render;
        // notifications for other rows are ignored.
        colorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (positionStart == colorAdapter.selectedIndex) {
                    // This can run before detection has finished; render() then returns
                    // sourceImage, and that becomes resultImage.
                    new LipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        });
        RecyclerView colors = (RecyclerView) findViewById(R.id.recyclerViewLipColors);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(colorAdapter);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarLip);
        // The progress is set before the listener is attached, so this starting value does not
        // start a render.
        seekBar.setProgress(level);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                level = progress;
                // Every progress step starts its own task on the thread pool, so several renders
                // can run at once. renderCount lets only the last one started reach the screen.
                new LipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.imageViewCloseLip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.imageViewSaveLip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The file returned by saveBitmap becomes the data Uri that the caller receives
                // with RESULT_OK.
                intent.setData(Uri.fromFile(BeautyActivity.saveBitmap(LipEditorActivity.this, resultImage, "beauty_lip.png")));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Detection runs on AsyncTask's default executor, and its onPostExecute starts the first
        // render.
        new LipDetectTask(this).execute(new Void[0]);
    }

    /** The opened photo with the mode's make-up in the selected colour at the bar's level. */
    public final Bitmap render() {
        // Until detection has produced a face, the photo itself is returned, not a copy.
        if (face == null) {
            return sourceImage;
        }
        // Painting goes onto a mutable ARGB_8888 copy, so sourceImage stays unmodified for the
        // next render at another colour or level.
        Bitmap out = sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        int color = colorAdapter.colors[colorAdapter.selectedIndex];
        // The cheek ovals scale with the eye distance: with d = 100, each cheek gets radii 35 and
        // 25 around its centre point.
        float d = face.eyeDistance;
        if (mode == BeautyActivity.BeautyMode.LIPCOLOR) {
            // Lips are painted in OVERLAY mode and the other modes in SRC_OVER. The lip strength
            // is level*2+30, which is 30 at level 0 and 230 at level 100.
            BeautyActivity.paintOval(canvas, face.lips, color, null, level * 2 + 30, PorterDuff.Mode.OVERLAY);
        } else if (mode == BeautyActivity.BeautyMode.FOUNDATION) {
            BeautyActivity.paintOval(canvas, face.faceBox, color, null, level * 3 / 2, PorterDuff.Mode.SRC_OVER);
        } else {
            BeautyActivity.paintOval(canvas, EyeEditorActivity.oval(face.leftCheek, d * 0.35f, d * 0.25f), color, null, level * 2, PorterDuff.Mode.SRC_OVER);
            BeautyActivity.paintOval(canvas, EyeEditorActivity.oval(face.rightCheek, d * 0.35f, d * 0.25f), color, null, level * 2, PorterDuff.Mode.SRC_OVER);
        }
        return out;
    }

    /** Renders in the background; only the newest render reaches the screen. */
    public final class LipTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The task is numbered when it is constructed. Every caller here constructs it on the UI
         * thread, so the newest task always holds the highest number.
         */
        public final int number = ++renderCount;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return render();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A task that finishes after a newer one has started is discarded, so a slower, older
            // render cannot overwrite a newer result.
            if (number == renderCount) {
                resultImage = bitmap;
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /** Finds the face; without one the screen says so and closes. */
    public final class LipDetectTask extends AsyncTask<Void, Void, FaceDetection.FaceDetectionResult> {
        public final LipEditorActivity activity;

        public LipDetectTask(LipEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FaceDetection.FaceDetectionResult doInBackground(Void... voids) {
            // Detection runs on the worker thread against the source bitmap; a null result means
            // no face was found.
            FaceDetection.FaceDetectionResult result = new FaceDetection.FaceDetector(activity.sourceImage).detect().result;
            if (result == null) {
                // This runs in the background, so the not-found step is posted to the UI thread.
                activity.runOnUiThread(new ShowLipsNotFoundTask(this));
            }
            return result;
        }

        @Override
        protected void onPostExecute(FaceDetection.FaceDetectionResult result) {
            // face is assigned even when the result is null, and render() then keeps returning the
            // plain photo.
            activity.face = result;
            if (result != null) {
                new LipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }
}
