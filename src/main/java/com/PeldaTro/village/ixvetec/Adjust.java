package com.PeldaTro.village.ixvetec;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;
import com.PeldaTro.village.ixvetec.utils.DegreeSeekBar;

import app.edit.AdjustTouchListener;
import app.edit.DeferredUiTask;
import app.edit.SharedGalleryState;
import base.BaseActivity;

/**
 * Adjust of the frames editors' photo (SharedGalleryState.frameBitmap): brightness, contrast and
 * the rest through AdjustAdapter's "@adjust ..." rule on the GL view; holding compare shows the
 * photo without it. Done puts the picture into the caller's photo (SharedGalleryState.sampleSize).
 */
public class Adjust extends BaseActivity implements EditorCallback {
    /**
     * The adjustment the ruler last changed.
     */
    public static int selectedIndex;
    /**
     * The caller: 1 ColorsView, 2 ColorsView1, 3 landView, 4 landframes.
     */
    public static int mode;
    public View container;
    public PhotoEditorView glImageView;
    public DegreeSeekBar degreeSeekBar;
    public AdjustAdapter adjustAdapter;

    /**
     * Shows SharedGalleryState.frameBitmap in the photo view of the frames editor numbered caller
     * (1 ColorsView, 2 ColorsView1, 3 landView, 4 landframes).
     */
    public static void showInCaller(int caller) {
        ImageView photo = caller == 1 ? ColorsView.backImageView : caller == 2 ? ColorsView1.backImage
                : caller == 3 ? landView.backImage : caller == 4 ? landframes.backImage : null;
        if (photo != null) {
            photo.setImageBitmap(SharedGalleryState.frameBitmap);
        }
    }

    /**
     * Puts the ruler at the picked adjustment's value (min..max shown as -50..50).
     */
    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        selectedIndex = adjustAdapter.lastPosition;
        degreeSeekBar.setCurrentDegrees(Math.round((item.value - item.minValue) * 100.0f / (item.maxValue - item.minValue)) - 50);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjust);
        mode = SharedGalleryState.sampleSize;
        container = findViewById(R.id.adjustContainer);
        glImageView = (PhotoEditorView) findViewById(R.id.adjustPhotoView);
        glImageView.setImageSource(SharedGalleryState.frameBitmap);
        container.post(new DeferredUiTask(this, 0));
        findViewById(R.id.compare).setOnTouchListener(new AdjustTouchListener(this));
        adjustAdapter = new AdjustAdapter(this, this);
        RecyclerView adjustList = (RecyclerView) findViewById(R.id.adjustList);
        adjustList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adjustList.setAdapter(adjustAdapter);
        degreeSeekBar = (DegreeSeekBar) findViewById(R.id.adjustLevel);
        degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.black));
        degreeSeekBar.setTextColor(getResources().getColor(R.color.text_color));
        degreeSeekBar.setPointColor(getResources().getColor(R.color.text_color));
        degreeSeekBar.setRange(-50, 50);
        degreeSeekBar.setCurrentDegrees(0);
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScrollStart(View view, int value) {
            }

            @Override
            public void onScroll(View view, int previous, int value) {
                // -50..50 on the ruler spans the item's min..max.
                AdjustAdapter.AdjustItem item = (AdjustAdapter.AdjustItem) adjustAdapter.items.get(adjustAdapter.lastPosition);
                item.value = item.minValue + (value + 50) * (item.maxValue - item.minValue) / 100.0f;
                glImageView.getGLSurfaceView().setFilterWithConfig(adjustAdapter.getValuesText());
            }

            @Override
            public void onScrollEnd(View view, int value) {
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.done).setOnClickListener(v -> glImageView.getGLSurfaceView().getResultBitmap(bitmap -> {
            if (bitmap != null) {
                SharedGalleryState.frameBitmap = bitmap;
            }
            showInCaller(mode);
            finish();
        }));
    }
}
