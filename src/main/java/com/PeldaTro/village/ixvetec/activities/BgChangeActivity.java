/*
 * Lets the user set one of twenty bundled wallpapers behind a picture, tune that picture's colors
 * with a seek bar, send it to an eraser screen and save the composed result. Input arrives through
 * the static sourceBitmap, which the caller must set before launch, and eraser output returns
 * through the static pendingBitmap. onCreate wires views and listeners, then a delayed post calls
 * loadBackground once the image view has a measured size. The adjustment tab listeners share the
 * indicator views and the seek bar, and refreshTabs and hidePanels read indicator visibility to
 * tell whether a tab is active. Saving draws contentRoot into a bitmap, puts it in
 * holder.ImageHolder and finishes with RESULT_OK.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.colorpicker.StyleAdapter2;
import listeners.OnStyleSelectListener;
import base.BaseActivity;
import app.listeners.BgChangeBitmapCallback;
import app.listeners.BgChangeClearFilterClick;
import app.listeners.BgChangeFifthTabClick;
import app.listeners.BgChangeFirstTabClick;
import app.listeners.BgChangeFourthTabClick;
import app.listeners.BgChangeProgressTimer;
import app.listeners.BgChangeSecondTabClick;
import app.listeners.BgChangeThirdTabClick;
import app.listeners.BgChangeUpdateRunnable;
import app.listeners.ColorFilterSeekListener;

public class BgChangeActivity extends BaseActivity implements OnStyleSelectListener {
    /**
     * Static hand-off from the eraser screen, read in onActivityResult only for an OK result on
     * request code 1024.
     */
    public static Bitmap pendingBitmap;
    /**
     * Static input picture; loadBackground does nothing while it is null.
     */
    public static Bitmap sourceBitmap;
    public BgChangeActivity self;
    public ImageView wingsImage;
    public ImageView backgroundImage;
    public RelativeLayout contentRoot;
    public Bitmap scaledBitmap;
    public Bitmap cutoutBitmap;
    public StyleAdapter2 styleAdapter;
    /**
     * One label per wallpaper ("b1" to "b20"), so adapter positions match wallImages indices in
     * onStyleSelect.
     */
    public final ArrayList<String> styleNames = new ArrayList<>();
    public int mode = 0;
    /**
     * Ensures the delayed post calls loadBackground at most once.
     */
    public boolean isFirstLoad = true;
    public RecyclerView styleList;
    /**
     * Wallpaper drawables; an index into this array is the adapter position passed to
     * onStyleSelect.
     */
    public final int[] wallImages = new int[]{
            R.drawable.walls61, R.drawable.walls62,
            R.drawable.walls63, R.drawable.walls64, R.drawable.walls65, R.drawable.walls66,
            R.drawable.walls67, R.drawable.walls68, R.drawable.walls69, R.drawable.walls70,
            R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74,
            R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78,
            R.drawable.walls79, R.drawable.walls80
    };
    public View brightnessIndicator;
    public View contrastIndicator;
    public LinearLayout panelContainer;
    public View exposureIndicator;
    public View saturationIndicator;
    public View hueIndicator;
    public LinearLayout brightnessLayout;
    public LinearLayout contrastLayout;
    public LinearLayout exposureLayout;
    public LinearLayout hueLayout;
    public LinearLayout saturationLayout;
    public SeekBar adjustSeekBar;
    public ConstraintLayout bottomBar;
    public int progressCount = 0;

    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN, giving a full-screen window with no
        // title bar.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_background_change);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Replaces the handler for the whole process, not only this screen's thread.
        Thread.setDefaultUncaughtExceptionHandler(new crash.CrashHandler(this));
        self = this;
        // Starts as the unscaled source so the null check in the delayed runnable tells whether
        // any input was given.
        scaledBitmap = sourceBitmap;
        // Waits one second, then queues on backgroundImage so layout has given it a width and
        // height before fitToSize reads them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backgroundImage.post(new Runnable() {
                    public void run() {
                        if (isFirstLoad && scaledBitmap != null) {
                            isFirstLoad = false;
                            loadBackground(BgChangeActivity.this);
                        }
                    }
                });
            }
        }, 1000);
        // Runs from 1 to wallImages.length, giving twenty names for twenty drawables.
        for (int i = 1; i <= wallImages.length; i++) {
            styleNames.add("b" + i);
        }
        contentRoot = (RelativeLayout) findViewById(R.id.mContentRootView);
        wingsImage = (ImageView) findViewById(R.id.imageViewWings);
        backgroundImage = (ImageView) findViewById(R.id.imageViewBackground);

        styleList = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleAdapter = new StyleAdapter2(self);
        styleAdapter.listener = this;
        styleList.setAdapter(styleAdapter);
        // Replaces the adapter's list outright, so repeated calls cannot leave duplicate entries.
        styleAdapter.items.clear();
        styleAdapter.items.addAll(styleNames);
        styleAdapter.notifyDataSetChanged();

        backgroundImage.post(new BgChangeUpdateRunnable(this));
        backgroundImage.setOnTouchListener(new listeners.ImageTouchListener(self, true));
        findViewById(R.id.imageViewCloseWings).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        findViewById(R.id.imageViewSaveWings).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The argument array is empty because doInBackground ignores its
                        // parameters.
                        new SaveScreenshotTask().execute(new String[0]);
                    }
                });
        findViewById(R.id.imageViewEraser).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The bitmap is passed through a static field rather than the intent, and
                        // the edited one comes back through pendingBitmap.
                        StickerEraseActivity.tempBitmap = cutoutBitmap;
                        Intent intent = new Intent(BgChangeActivity.this, StickerEraseActivity.class);
                        intent.putExtra("openFrom", "openFromBG");
                        startActivityForResult(intent, 1024);
                    }
                });


        /*Adjust Tab */

        LinearLayout adjustLayout = (LinearLayout) findViewById(R.id.linearLayoutAdjust);
        bottomBar = (ConstraintLayout) findViewById(R.id.constraintAdjust);
        panelContainer = (LinearLayout) findViewById(R.id.linearLayoutAdj);


        ImageView brightnessImageView = (ImageView) findViewById(R.id.img_brightness);
        ImageView contrastImageView = (ImageView) findViewById(R.id.img_contrast);
        ImageView saturationImageView = (ImageView) findViewById(R.id.img_saturation);
        ImageView exposureImageView = (ImageView) findViewById(R.id.img_exposure);
        ImageView hueImageView = (ImageView) findViewById(R.id.img_hue);


        adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);

        brightnessLayout = (LinearLayout) findViewById(R.id.ll_img_brightness);
        contrastLayout = (LinearLayout) findViewById(R.id.ll_img_contrast);
        saturationLayout = (LinearLayout) findViewById(R.id.ll_img_saturation);
        exposureLayout = (LinearLayout) findViewById(R.id.ll_img_exposure);
        hueLayout = (LinearLayout) findViewById(R.id.ll_img_hue);

        this.brightnessIndicator = findViewById(R.id.indicator_brightness);
        this.contrastIndicator = findViewById(R.id.indicator_contrast);
        this.saturationIndicator = findViewById(R.id.indicator_saturation);
        this.exposureIndicator = findViewById(R.id.indicator_exposure);
        this.hueIndicator = findViewById(R.id.indicator_hue);


        findViewById(R.id.imageViewClean).setOnClickListener(new BgChangeClearFilterClick(this));
        adjustSeekBar.setOnSeekBarChangeListener(new ColorFilterSeekListener(this));
        this.brightnessLayout.setOnClickListener(new BgChangeFirstTabClick(this));

        this.contrastLayout.setOnClickListener(new BgChangeSecondTabClick(this));

        this.saturationLayout.setOnClickListener(new BgChangeThirdTabClick(this));

        this.exposureLayout.setOnClickListener(new BgChangeFourthTabClick(this));


        this.hueLayout.setOnClickListener(new BgChangeFifthTabClick(this));


    }

    @Override
    public final void onStyleSelect(int i) {
        // The selected wallpaper is decoded at full resource size on the UI thread each time an
        // item is picked.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), wallImages[i]);
        if (!"none".equals(styleAdapter.items.get(i))) {
            this.wingsImage.setImageBitmap(bitmap);
        }
    }


    /**
     * The capture happens in onPreExecute on the UI thread, where views may be drawn;
     * doInBackground only passes that bitmap on to onPostExecute.
     */
    public final class SaveScreenshotTask extends AsyncTask<String, Void, Bitmap> {

        private Bitmap captured;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            contentRoot.setDrawingCacheEnabled(true);
            // Sized to contentRoot's current layout; at 4 bytes per pixel a 1080 by 1920 view
            // needs about 8.3 MB. A zero width or height makes createBitmap throw.
            captured = Bitmap.createBitmap(contentRoot.getWidth(), contentRoot.getHeight(), Bitmap.Config.ARGB_8888);
            contentRoot.draw(new Canvas(captured));
            contentRoot.setDrawingCacheEnabled(false);
        }

        @Override
        public final Bitmap doInBackground(String... urls) {
            return captured;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (result != null) {
                // The shared holder is how the caller receives the image; a null result leaves any
                // earlier value in place.
                holder.ImageHolder.bitmap = result;
            }

            Activity activity = BgChangeActivity.this;
            Intent intent = new Intent(activity, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            // -1 is RESULT_OK, so the caller treats this as a completed edit.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    /**
     * Copies the drawing cache, so the returned bitmap outlives destroyDrawingCache. Any
     * exception, such as a null cache making createBitmap throw, yields null.
     */
    public static Bitmap getViewBitmap(ImageView view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    public final void refreshTabs() {
        // 0 is VISIBLE. While any adjustment tab is selected, the bar spans 0 to 200 and starts at
        // 100, the neutral midpoint.
        if (this.brightnessIndicator.getVisibility() == 0 || this.contrastIndicator.getVisibility() == 0 || this.saturationIndicator.getVisibility() == 0 || this.exposureIndicator.getVisibility() == 0 || this.hueIndicator.getVisibility() == 0) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        }
    }

    @SuppressLint("WrongConstant")
    public final void resetTabs() {
        // 4 is INVISIBLE, which hides every indicator but keeps its layout space so the tab row
        // does not shift.
        this.brightnessIndicator.setVisibility(4);
        this.contrastIndicator.setVisibility(4);
        this.exposureIndicator.setVisibility(4);
        this.hueIndicator.setVisibility(4);
        this.saturationIndicator.setVisibility(4);
    }

    @SuppressLint("WrongConstant")
    public final void hidePanels() {
        // Applies the pending adjustment only when some tab is active. The view is snapshotted
        // with its color filter drawn in, the filter is cleared and the snapshot becomes the
        // image, so the next adjustment starts from the adjusted pixels instead of stacking
        // filters.
        if (this.brightnessIndicator.getVisibility() == 0 || this.contrastIndicator.getVisibility() == 0 || this.saturationIndicator.getVisibility() == 0 || this.exposureIndicator.getVisibility() == 0 || this.hueIndicator.getVisibility() == 0) {
            Bitmap bitmap = getViewBitmap(this.backgroundImage);
            if (bitmap != null) {
                this.backgroundImage.setColorFilter(null);
                this.backgroundImage.setImageBitmap(bitmap);
            }
            // 8 is GONE, removing the seek bar from the layout until a tab is chosen again.
            this.adjustSeekBar.setVisibility(8);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, other request codes and an empty hand-off, so the current
        // image stays unchanged in those cases.
        if (resultCode == -1 && requestCode == 1024 && pendingBitmap != null) {
            // Keeps the edited bitmap as cutoutBitmap so the next eraser launch continues from it.
            this.cutoutBitmap = pendingBitmap;
            backgroundImage.setImageBitmap(pendingBitmap);

        }
    }

    /**
     * Static helper given the activity; it must run after layout because it reads view sizes.
     */
    public static void loadBackground(BgChangeActivity bgChangeActivity) {
        if (sourceBitmap != null) {
            // Scales the source to backgroundImage's measured size, replacing the unscaled
            // reference set in onCreate.
            bgChangeActivity.scaledBitmap = app.imaging.BitmapFilter.fitToSize(sourceBitmap, bgChangeActivity.backgroundImage.getWidth(), bgChangeActivity.backgroundImage.getHeight());
            // Sizes contentRoot to wingsImage so the saved capture matches the wallpaper area;
            // LinearLayout params mean its parent is expected to be a LinearLayout.
            bgChangeActivity.contentRoot.setLayoutParams(new LinearLayout.LayoutParams(bgChangeActivity.wingsImage.getWidth(), bgChangeActivity.wingsImage.getHeight()));
            ProgressBar progressBar = (ProgressBar) bgChangeActivity.findViewById(R.id.crop_progress_bar);
            // 0 is VISIBLE; the bar is handed to both the timer and the loader task.
            progressBar.setVisibility(0);
            new BgChangeProgressTimer(bgChangeActivity, progressBar).start();
            new tasks.BitmapLoaderTask(new BgChangeBitmapCallback(bgChangeActivity), bgChangeActivity, progressBar).execute(new Void[0]);
        }
    }
}
