/*
 * Lets the user brush a whitening effect onto a photo using two stacked image views. The lower
 * view shows either an exposure-filtered copy of the image or the unfiltered source. The upper
 * view shows maskBitmap, which starts as a copy of the source, and touch strokes clear parts of it
 * so the lower layer shows through. Switching between whiten and eraser first bakes the visible
 * stack into maskBitmap and then swaps the lower layer, so earlier strokes are kept; zoom mode
 * instead pans and scales both views together. Saving flattens both layers into a PNG in
 * app-private storage and returns its Uri to the caller.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.BaseActivity;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.draw.ImgViewTouchAndDraw;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WhitenEditorActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Top layer, the same size as the source; strokes clear its pixels through maskCanvas, and it
     * is replaced on every mode switch and on an edited save.
     */
    public Bitmap maskBitmap = null;
    public ImgViewTouchAndDraw imageView;
    public Canvas maskCanvas;
    public Paint brushPaint;
    public Path strokePath;
    public float lastX;
    public float lastY;
    /**
     * Set by any touch, tool button or edit, and read on save to decide whether a new file is
     * written and which result code is returned.
     */
    public Boolean modified = false; // true once the image has been edited

    /**
     * While true, touches on the top view pan and zoom both views instead of drawing; only the
     * whiten and eraser buttons set it back to false.
     */
    public boolean zoomMode = false;
    /**
     * Shown under the mask in whiten mode; it is the same object as sourceBitmap when filtering
     * failed.
     */
    public Bitmap whitenedBitmap = null;
    /**
     * Self reference used by the anonymous click listeners wherever a Context is needed.
     */
    public WhitenEditorActivity activity;

    /**
     * Result code returned when the image was edited; a save without edits returns 0.
     */
    public final int resultOk = 500;
    public String imagePath;
    public File tempFile;

    public ImgViewTouchAndDraw maskView;
    public AdView adView;
    public RelativeLayout relativeLayoutWhiten,relativeLayoutEraser,relativeLayoutZoom;

    /**
     * The field initializers already hold these values; the real sizes and bitmaps are set in
     * onCreate.
     */
    public WhitenEditorActivity()
    {
        this.height = 0;
        this.width = 0;
        this.pendingInit = false;
        this.compositeCanvas = null;
        this.compositeBitmap = null;
        this.sourceBitmap = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whiten);
        activity = this;

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // If the path cannot be decoded, sourceBitmap is null and getWidth throws into the outer
        // catch, which shows a toast and closes the screen.
        imagePath = getIntent().getStringExtra("imagePath");
        try
        {
            sourceBitmap = BitmapFactory.decodeFile(imagePath);
            width = sourceBitmap.getWidth();
            height = sourceBitmap.getHeight();
            imageView = (ImgViewTouchAndDraw) findViewById(R.id.whittenimg);
            maskView = (ImgViewTouchAndDraw) findViewById(R.id.whittenimg1);
            // Only the top view listens for touches; onTouch forwards zoom gestures to the lower
            // view itself.
            maskView.setOnTouchListener(this);

            // filter the source image (strength 1.3); on failure whitenedBitmap falls back to the source
            Bitmap filtered = null;
            // OutOfMemoryError is caught along with exceptions, so a filter failure on a large
            // image still leaves the editor usable with the unfiltered source.
            try {
                GPUImage filterImage = new GPUImage(this);
                GPUImageExposureFilter filter = new GPUImageExposureFilter(1.3F);
                filterImage.setFilter(filter);
                filterImage.setImage(sourceBitmap);
                filtered = filterImage.getBitmapWithFilterApplied(sourceBitmap);
            } catch (Exception | OutOfMemoryError e) {
            }
            // Falls back to the source if filtering threw or gave no bitmap.
            whitenedBitmap = filtered != null ? filtered : sourceBitmap;
            // Must run after sourceBitmap, width, height and whitenedBitmap are set, because it
            // copies the source into the mask and shows the whitened layer.
            initBrush();

            relativeLayoutWhiten = (RelativeLayout)findViewById(R.id.relativeLayoutWhiten);
            relativeLayoutEraser = (RelativeLayout)findViewById(R.id.relativeLayoutEraser);
            relativeLayoutZoom = (RelativeLayout)findViewById(R.id.relativeLayoutZoom);

            findViewById(R.id.imageViewSaveFinal).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // When edited, the lower layer and the mask are flattened and written out;
                    // otherwise the original input path is returned unchanged.
                    if (modified) {
                        Bitmap mutableBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                        Canvas canvas = new Canvas();
                        canvas.setBitmap(mutableBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        // The mask goes on top, so its remaining pixels cover the lower layer and
                        // only the cleared areas show it, matching what is on screen.
                        canvas.drawBitmap(maskBitmap, 0, 0, null);
                        maskBitmap = mutableBitmap;
                        File file = null;
                        ContextWrapper cw = new ContextWrapper(activity);
                        // getDir creates or opens the app-private temp directory; the file inside
                        // is deleted and rewritten on every save.
                        File directory = cw.getDir("temp", Context.MODE_PRIVATE);
                        try {
                            imagePath = "temp.jpg";
                            file = new File(directory, imagePath);
                            tempFile = file;
                            if (file.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // Use the compress method on the BitMap object to write image to the OutputStream
                                maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.i("TAG", "There was an issue saving the image.");
                            // A partly written file is removed so the existence check below does
                            // not return it.
                            if (file != null) {
                                file.delete();
                            }
                        }
                        // Points imagePath at the saved file, so the check below looks at the new
                        // PNG rather than the input image.
                        imagePath = String.valueOf(file);

                    }
                    File file = new File(imagePath);
                    // If the file is missing, for example after a failed write, the screen stays
                    // open and no result is set.
                    if (file.exists()) {
                        Uri uri= Uri.fromFile(file);
                        Intent i=new Intent();
                        i.setData(uri);
                        // Example: an edited image returns code 500 with the temp file's Uri,
                        // while an untouched one returns 0 with the Uri of the original path.
                        setResult(modified ? resultOk : 0,i);
                        modified = false;
                        finish();
                    }
                }
            });

            findViewById(R.id.imageViewCloseFinal).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                    finish();
                }
            });


            findViewById(R.id.relativeLayoutWhiten).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Highlights the chosen tool and clears the other tools' backgrounds.
                    relativeLayoutWhiten.setBackgroundResource(R.drawable.background_item);
                    relativeLayoutEraser.setBackgroundResource(0);
                    relativeLayoutZoom.setBackgroundResource(0);

                    modified = true;
                    zoomMode = false;
                    // Bakes the current strokes into the mask and puts the whitened image
                    // underneath, so new strokes reveal whitening.
                    showEditMode(1,1);
                }
            });

            findViewById(R.id.relativeLayoutEraser).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    relativeLayoutWhiten.setBackgroundResource(0);
                    relativeLayoutEraser.setBackgroundResource(R.drawable.background_item);
                    relativeLayoutZoom.setBackgroundResource(0);

                    modified = true;
                    zoomMode = false;
                    // Same bake, but with the unfiltered source underneath, so new strokes bring
                    // back the original look over earlier whitening.
                    showEditMode(1,2);
                }
            });

            findViewById(R.id.relativeLayoutZoom).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    relativeLayoutWhiten.setBackgroundResource(0);
                    relativeLayoutEraser.setBackgroundResource(0);
                    relativeLayoutZoom.setBackgroundResource(R.drawable.background_item);

                    // Zoom stays on until whiten or eraser is chosen; the mask and lower layer are
                    // left as they are.
                    if (!zoomMode) {
                        zoomMode = true;

                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),"Image not supported ", Toast.LENGTH_LONG).show();
            finish();
        }
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        // Clears modified and reports a cancelled result to the caller.
        modified = false;
        finish();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        // Any touch counts as an edit, including zoom gestures.
        modified = true;
        // v is always the top mask view, the only view this listener is attached to; this local
        // hides the field of the same name.
        ImgViewTouchAndDraw imageView = (ImgViewTouchAndDraw)v;
        if (zoomMode) {
            // Both views switch to matrix scaling and receive the same event, so they pan and zoom
            // together; the top view's return value is passed back.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
            try {
                this.imageView.setDrawMode(ImgViewTouchAndDraw.DrawMode.IMAGE);
                maskView.setDrawMode(ImgViewTouchAndDraw.DrawMode.IMAGE);
                this.imageView.onTouchEvent(ev);
                return imageView.onTouchEvent(ev);
            }
            catch (IllegalArgumentException ex) {
                return false;
            }
        }
        // Maps view coordinates to bitmap coordinates by undoing the image matrix's translation
        // and then applying its inverse scale. For scale 2 and translation (100, 50), a touch at
        // (300, 250) maps to ((300-100)/2, (250-50)/2) = (100, 100). Only the scale and
        // translation entries are used.
        Matrix matrix = new Matrix();
        float[] values = new float[9];

        Matrix imageMatrix = new Matrix(imageView.getImageMatrix());
        matrix.reset();
        imageMatrix.getValues(values);
        // invert writes the inverse into the same matrix; its scale entries are the reciprocals
        // used below.
        imageMatrix.invert(imageMatrix);
        float[] values1 = new float[9];
        imageMatrix.getValues(values1);
        matrix.postTranslate(-values[Matrix.MTRANS_X], -values[Matrix.MTRANS_Y]);
        matrix.postScale(values1[Matrix.MSCALE_X], values1[Matrix.MSCALE_Y]);
        // Set on every event, so strokes land in bitmap pixels after zooming while the path points
        // stay in view coordinates.
        maskCanvas.setMatrix(matrix);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            strokePath.reset();
            strokePath.moveTo(x, y);
            lastX = x;
            lastY = y;
            // Width 55 in view units replaces the initial 30; the canvas matrix scales it, so at
            // zoom 2 it covers about 27.5 bitmap pixels.
            brushPaint.setStrokeWidth(55);
            Log.e("onTouchEvent", "000000000000000");
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Nothing is drawn on lift, because the path was already drawn segment by segment
            // during moves.
            strokePath.reset();
            Log.e("onTouchEvent", "1111111111111");
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e("onTouchEvent", "2222222222222");
            float x = ev.getX();
            float y = ev.getY();
            float xDiff = Math.abs(x - lastX);
            float yDiff = Math.abs(y - lastY);
            // Moves of less than one pixel on both axes are skipped.
            if ((xDiff >= 1) || (yDiff >= 1)) {
                // Curves through the previous point to the midpoint, draws that piece at once, and
                // restarts the path at the midpoint so no part is drawn twice. For last (10,10)
                // and now (20,14), the segment ends at (15,12).
                strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                maskCanvas.drawPath(strokePath, brushPaint);
                strokePath.reset();
                strokePath.moveTo((x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
        }

        // Sets the mask again so the view shows the updated pixels.
        imageView.setImageBitmap(maskBitmap);

        // Returning true keeps the move and up events of this gesture coming.
        return true;
    }

    public int height = 0;
    public int width = 0;
    /**
     * True between initBrush and the first showEditMode call, which then only fills the views
     * without baking anything.
     */
    public boolean pendingInit = false;
    /**
     * Sub-mode used at start: 1 shows the whitened layer and 2 the source.
     */
    public final int defaultMode = 1;
    public Canvas compositeCanvas = null;
    /**
     * Scratch bitmap that holds the flattened layers during a mode switch; it is recycled and
     * recreated on each switch.
     */
    public Bitmap compositeBitmap = null;
    public Bitmap sourceBitmap = null;

    /**
     * Puts the lower layer and the mask into the views. Mode 0 only swaps layers; any other mode
     * first flattens the visible lower layer and mask into compositeBitmap and copies that into a
     * new maskBitmap, so earlier strokes survive the swap. subMode 1 puts whitenedBitmap
     * underneath and 2 the source; any other value returns before the mask view is updated.
     */
    public final void showEditMode(int mode, int subMode)
    {
        if (pendingInit)
        {
            // Cleared first, so even an unknown subMode ends the start-up path.
            pendingInit = false;
            switch (subMode)
            {
                case 1:
                {
                    imageView.resetImageBitmap(whitenedBitmap);
                    break;
                }
                case 2:
                {
                    imageView.resetImageBitmap(sourceBitmap);
                    break;
                }
                default:
                {
                    return;
                }
            }
            maskView.resetImageBitmap(maskBitmap);
            return;
        }
        if (mode != 0)
        {
            // localBitmap2 is normally maskBitmap itself, so it must be drawn into the composite
            // before maskBitmap is recycled below.
            Bitmap localBitmap1 = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
            Bitmap localBitmap2 = ((BitmapDrawable)maskView.getDrawable()).getBitmap();
            if (this.compositeBitmap != null)
            {
                this.compositeBitmap.recycle();
                this.compositeBitmap = null;
            }
            // Sized to the source image, so both layers are drawn at the origin in bitmap pixels.
            this.compositeBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.compositeCanvas = new Canvas();
            this.compositeCanvas.setBitmap(this.compositeBitmap);
            this.compositeCanvas.drawBitmap(localBitmap1, 0.0F, 0.0F, null);
            this.compositeCanvas.drawBitmap(localBitmap2, 0.0F, 0.0F, null);
            // The old mask is recycled and replaced by a blank one of the same size, which the new
            // maskCanvas then fills with the composite; later strokes draw through that canvas.
            if (this.maskBitmap != null)
            {
                this.maskBitmap.recycle();
                this.maskBitmap = null;
                this.maskBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            }
            this.maskCanvas = new Canvas();
            this.maskCanvas.setBitmap(this.maskBitmap);
            this.maskCanvas.drawBitmap(this.compositeBitmap, 0.0F, 0.0F, null);
        }
        switch (subMode)
        {
            case 1:
            {
                imageView.setImageBitmap(whitenedBitmap);
                break;
            }
            case 2:
            {
                imageView.setImageBitmap(sourceBitmap);
                break;
            }
            default:
            {
                return;
            }
        }
        maskView.setImageBitmap(this.maskBitmap);
        // Registers this activity again as the top view's touch listener.
        maskView.setOnTouchListener(this);
    }

    /**
     * Sets up the eraser brush and the mask. With alpha 0 and DST_IN, the destination is
     * multiplied by zero alpha wherever the stroke is drawn, which clears mask pixels; the blur
     * softens the stroke edge so the reveal fades in.
     */
    public final void initBrush() {

        brushPaint = new Paint();
        brushPaint.setAlpha(0);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(30);
        brushPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

        brushPaint.setFilterBitmap(false);

        strokePath = new Path();

        // The mask starts as a full copy of the source, so the screen looks unedited until strokes
        // clear it.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas();
        maskCanvas.setBitmap(maskBitmap);

        maskCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
        // Makes the next showEditMode call only fill the views, since there are no strokes to bake
        // yet.
        pendingInit = true;

        showEditMode(0, defaultMode);
    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees each bitmap's pixel memory only if the bitmap still exists and has not already
        // been recycled.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
            System.gc();
        }

        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
            compositeBitmap = null;
            System.gc();
        }
        if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
            whitenedBitmap.recycle();
            whitenedBitmap = null;
            System.gc();
        }
        // whitenedBitmap can be this same object when filtering failed, and the isRecycled check
        // then prevents a second recycle.
        if(sourceBitmap !=null && !sourceBitmap.isRecycled()){
            sourceBitmap.recycle();
            sourceBitmap = null;
            System.gc();
        }
    }
}
