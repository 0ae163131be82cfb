package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.colorpicker.BeautyToolAdapter;
import app.detection.FaceDetection;
import base.BaseActivity;
import holder.ImageHolder;

/**
 * The beauty hub: shows the editor's photo, opens the eye, lip/foundation/blush and whiten tools
 * on it (as a file, extra "imagePath"), takes each tool's result back and returns the photo to the
 * editor in ImageHolder.
 */
public class BeautyActivity extends BaseActivity implements BeautyToolAdapter.BeautyToolListener {

    public enum BeautyMode { LIPCOLOR, FOUNDATION, BLUSH }

    /** Set by the editor before this screen opens. */
    public static Bitmap sourceBitmap;
    public Context context;
    /** The file the tools open; it holds currentBitmap. */
    public String imagePath;
    public Bitmap currentBitmap;
    public ImageView imageView;
    public final int eyeRequestCode = 301;
    public final int lipRequestCode = 302;
    public final int whitenRequestCode = 303;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_beauty);
        context = this;
        imageView = (ImageView) findViewById(R.id.imageViewBeauty);
        RecyclerView tools = (RecyclerView) findViewById(R.id.recyclerViewBeautyTools);
        tools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tools.setAdapter(new BeautyToolAdapter(this));
        findViewById(R.id.imageViewCloseBeauty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveBeauty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageHolder.bitmap = currentBitmap;
                Intent intent = new Intent(BeautyActivity.this, PhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        showImage(sourceBitmap);
        new FaceDetectTask(this).execute(new Void[0]);
    }

    /** Shows the bitmap and writes it to the file the tools open. */
    public final void showImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        imagePath = saveBitmap(this, bitmap, "beauty.png").getPath();
    }

    /** Writes a PNG into the cache folder. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Paints a soft-edged oval over the canvas, in colour or with a shader (e.g. a brightened copy). */
    public static void paintOval(Canvas canvas, RectF oval, int color, Shader shader, int alpha, PorterDuff.Mode mode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setShader(shader);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        paint.setXfermode(new PorterDuffXfermode(mode));
        paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, Math.min(oval.width(), oval.height()) / 4), BlurMaskFilter.Blur.NORMAL));
        canvas.drawOval(oval, paint);
    }

    /** A tool's result comes back as the Uri of its saved file (RESULT_OK, or 500 from the whiten tool). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if ((resultCode == RESULT_OK || resultCode == 500) && uri != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap != null) {
                showImage(bitmap);
            }
        }
    }

    /** Checks that the photo shows a face, behind a progress dialog. */
    public final class FaceDetectTask extends AsyncTask<Void, Void, Boolean> {
        public final BeautyActivity activity;
        public final Dialog progressDialog;

        public FaceDetectTask(BeautyActivity activity) {
            this.activity = activity;
            progressDialog = new Dialog(activity);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.adsloading);
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (new FaceDetection.FaceDetector(activity.currentBitmap).detect().face == null) {
                activity.runOnUiThread(new ShowFaceNotFoundTask(this));
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean found) {
            if (found) {
                progressDialog.dismiss();
            }
        }
    }
}
