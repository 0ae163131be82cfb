/*
 * Hosts the main editing screen. The photo sits in a PhotoEditorView driven by an ImageEditor, and
 * a horizontal ToolAdapter strip opens panels, dialog fragments or whole tool screens. Panels work
 * on overlays (a GL filter rule, brush strokes, stickers); handleAction flattens them through
 * getFinalBitmap into a new image source, and closePanels drops an unapplied filter rule and
 * brings the strip back. Background work falls into task families: DialogToolTask copies the photo
 * for a fragment, ScreenTask hands it to another screen for request 900, and EffectTask replaces
 * it with a computed image. Each image replacement made here calls onImageChanged, and the
 * resulting changeCount decides whether back asks before leaving.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.village.ixvetec.AdjustAdapter;
import com.PeldaTro.village.ixvetec.EditorCallback;
import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;
import com.PeldaTro.village.ixvetec.PhotoShareActivity;
import com.PeldaTro.village.ixvetec.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.colorpicker.ColorAdapter;
import app.colorpicker.ToolAdapter;
import app.edit.ActionClickListener;
import app.edit.ActionClickListener2;
import app.edit.DeleteOrResetClickListener;
import app.edit.SharedGalleryState;
import app.editor.ImageEditor;
import app.editor.PhotoEffects;
import app.keyboard.KeyboardHeightProvider;
import app.listeners.BrushEraserSizeListener;
import app.listeners.BrushSizeListener;
import app.listeners.PhotoEditorActionClick;
import app.listeners.PhotoEditorBackClick;
import app.listeners.PhotoEditorExitClick;
import app.listeners.PhotoEditorIntensitySeekListener;
import app.listeners.PhotoEditorNotchListener;
import app.listeners.PhotoEditorStickerClearClick;
import app.listeners.PhotoEditorTouchListener;
import app.listeners.StickerPagerAdapter;
import com.PeldaTro.village.ixvetec.adapters.StickerTabAdapter;
import com.nshmura.recyclertablayout.RecyclerTabLayout;
import app.mirror.BeautyDialog;
import app.mirror.CropFragment;
import app.mirror.FrameFragment;
import app.mirror.HslFragment;
import app.mirror.MirrorFragment;
import app.mirror.MosaicFragment;
import app.mirror.RatioFragment;
import app.mirror.TextEditFragment;
import base.BaseActivity;
import editor.HostActivity;
import holder.ImageHolder;
import sticker.Sticker;
import storage.AppStorage;
import text.TextSticker;
import text.TextStyle;

/**
 * The photo editor: the picked photo (SharedGalleryState.frameBitmap) with the tool strip under it.
 * Tools open as panels (paint, stickers, text, adjust, filter), as dialogs or as screens started for
 * request 900, whose result comes back in ImageHolder.bitmap. Save writes a PNG and opens the share
 * screen.
 */
public class PhotoEditorActivity extends BaseActivity implements ToolAdapter.EditorCallbacks, CropFragment.CropListener,
        FrameFragment.FrameListener, MosaicFragment.EditorListener, RatioFragment.RatioEditorListener,
        BeautyDialog.EditorHost, HostActivity, EditorCallback, HslFragment.HslListener {

    /** The filter tool's rule for the GL view: livelier colour and contrast. */
    public static final String FILTER_CONFIG = "@adjust saturation 1.4 @adjust contrast 1.15 @adjust brightness 0.04";
    /** Tool strip row for each home-card pendingIndex (-1: none). */
    public static final int[] PENDING_ROWS = {-1, 8, 7, 16, 1, 6, 13, 5, 18, 25, 24, 21, 11, 31, 22, 26, 32, 33, -1, 2, 4, 12, 19, 9, 10, 3, 15, 17, 30, 23};

    public int currentTool;
    /** Photo changes since the screen opened; the back key asks before leaving when there are any. */
    public int changeCount;
    /** 1 once a tool has changed the photo. */
    public int editState;
    public PhotoEditorView photoEditorView;
    public ImageEditor editorController;
    public ToolAdapter toolsAdapter;
    public AdjustAdapter adjustAdapter;
    public AdjustAdapter.AdjustItem selectedAdjustItem;
    public TextEditFragment textEditFragment;
    public KeyboardHeightProvider keyboardHeightProvider;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public CountDownTimer adTimer;
    public long adTimerDuration = 700;

    public ConstraintLayout rootLayout;
    public View topActionsLayout, photoContainer, mainToolsLayout, toolsLayout, optionsLayout;
    public View paintLayout, colorLayout, sizeLayout, alternateLayout;
    public View stickerLayout, stickerCategoryLayout, stickerRecycler, textLayout, addTextLayout, adjustPanel, adjustLayout;
    public RecyclerView toolsRecycler, adjustRecycler, colorRecyclerView;
    public ViewPager stickerViewPager;
    public ImageView firstTabIcon, secondTabIcon;
    public SeekBar sizeSeekBar, eraserSizeSeekBar, alphaSeekBar, adjustSeekBar, intensitySeekBar;
    public TextView brushSizeText, eraserSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        rootLayout = findViewById(R.id.rootLayout);
        topActionsLayout = findViewById(R.id.topActionsLayout);
        photoContainer = findViewById(R.id.photoContainer);
        photoEditorView = findViewById(R.id.photoEditorView);
        alphaSeekBar = findViewById(R.id.alphaSeekBar);
        mainToolsLayout = findViewById(R.id.mainToolsLayout);
        toolsLayout = findViewById(R.id.toolsLayout);
        toolsRecycler = findViewById(R.id.recycler_view_tools);
        optionsLayout = findViewById(R.id.optionsLayout);
        intensitySeekBar = findViewById(R.id.intensitySeekBar);
        paintLayout = findViewById(R.id.paintLayout);
        firstTabIcon = findViewById(R.id.firstTabIcon);
        secondTabIcon = findViewById(R.id.secondTabIcon);
        colorLayout = findViewById(R.id.colorLayout);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
        sizeLayout = findViewById(R.id.sizeLayout);
        sizeSeekBar = findViewById(R.id.sizeSeekBar);
        brushSizeText = findViewById(R.id.brushSizeText);
        alternateLayout = findViewById(R.id.alternateLayout);
        eraserSizeSeekBar = findViewById(R.id.eraserSizeSeekBar);
        eraserSizeText = findViewById(R.id.eraserSizeText);
        stickerLayout = findViewById(R.id.stickerLayout);
        stickerCategoryLayout = findViewById(R.id.stickerCategoryLayout);
        stickerRecycler = findViewById(R.id.stickerRecycler);
        stickerViewPager = findViewById(R.id.stickerViewPager);
        textLayout = findViewById(R.id.textLayout);
        addTextLayout = findViewById(R.id.addTextLayout);
        adjustPanel = findViewById(R.id.adjustPanel);
        adjustLayout = findViewById(R.id.adjustLayout);
        adjustSeekBar = findViewById(R.id.adjustSeekBar);
        adjustRecycler = findViewById(R.id.adjustRecycler);

        // ImageEditor exposes filterView and brushView, the two overlays that handleAction and
        // closePanels reset.
        editorController = new ImageEditor(photoEditorView);
        photoEditorView.setOnStickerOperationListener(new StickerEventListener(this));
        toolsAdapter = new ToolAdapter(this);
        toolsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        toolsRecycler.setAdapter(toolsAdapter);
        adjustRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickerViewPager.setAdapter(new StickerPagerAdapter(this));
        ((RecyclerTabLayout) stickerRecycler).setUpWithAdapter(new StickerTabAdapter(stickerViewPager, this));

        findViewById(R.id.image_view_back).setOnClickListener(new PhotoEditorBackClick(this));
        findViewById(R.id.image_view_compare).setOnTouchListener(new PhotoEditorTouchListener(this));
        findViewById(R.id.text_view_save).setOnClickListener(new ActionClickListener(this, 1));
        photoContainer.setOnClickListener(new PhotoEditorStickerClearClick(this));
        intensitySeekBar.setOnSeekBarChangeListener(new PhotoEditorIntensitySeekListener(this));
        findViewById(R.id.image_view_options_close).setOnClickListener(new ActionClickListener2(this, 2));
        // The five done buttons share PhotoEditorActionClick. The four panel close buttons below
        // share PhotoEditorBackClick with the top back arrow.
        for (int id : new int[]{R.id.image_view_options_done, R.id.image_view_paint_done, R.id.image_view_sticker_done,
                R.id.image_view_text_done, R.id.image_view_adjust_done}) {
            findViewById(id).setOnClickListener(new PhotoEditorActionClick(this));
        }
        for (int id : new int[]{R.id.image_view_paint_close, R.id.image_view_sticker_close, R.id.image_view_text_close,
                R.id.image_view_adjust_close}) {
            findViewById(id).setOnClickListener(new PhotoEditorBackClick(this));
        }
        sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        eraserSizeSeekBar.setOnSeekBarChangeListener(new BrushEraserSizeListener(this));
        secondTabIcon.setOnClickListener(new DeleteOrResetClickListener(this, 1));
        // The first tab switches the paint panel into eraser mode; resetSelection turns drawing
        // off again when the panels close.
        firstTabIcon.setOnClickListener(v -> showEraserControls());
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar changes only the sticker currently being handled. With no sticker
                // selected it does nothing, and refreshLayout hides it.
                Sticker sticker = photoEditorView.getHandlingSticker();
                if (sticker != null) {
                    sticker.setAlpha(progress);
                    photoEditorView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps 0..100 linearly onto the item's range: with min -1 and max 1, progress 75
                // gives -1 + 2*0.75 = 0.5. The rule built from all items is then sent to the GL
                // view again.
                AdjustAdapter.AdjustItem item = selectedAdjustItem;
                if (item != null && adjustAdapter != null) {
                    item.value = item.minValue + (item.maxValue - item.minValue) * progress / 100f;
                    editorController.filterView.setFilterWithConfig(adjustAdapter.getValuesText());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Without a frameBitmap the view gets no source. The pending tool below also requires
        // getCurrentBitmap() to be non-null.
        if (SharedGalleryState.frameBitmap != null) {
            photoEditorView.setImageSource(SharedGalleryState.frameBitmap);
        }
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        keyboardHeightProvider.setListener(new PhotoEditorNotchListener(this));
        // Both ads load in the background, and their callbacks set or clear interstitialAd and
        // rewardedAd.
        loadInterstitialAd();
        loadRewardedAd();
        // pendingIndex is read once and reset to 0 at once, so a later onCreate sees no pending
        // tool. It is used only when it lies in 1..29 and maps to a row other than -1; for
        // example, pendingIndex 1 taps row 8.
        int pending = SharedGalleryState.pendingIndex;
        SharedGalleryState.pendingIndex = 0;
        if (pending > 0 && pending < PENDING_ROWS.length && PENDING_ROWS[pending] >= 0 && photoEditorView.getCurrentBitmap() != null) {
            runToolRow(PENDING_ROWS[pending]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The provider is started here and dismissed in onPause, so it measures the keyboard only
        // while the screen is in front.
        keyboardHeightProvider.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        keyboardHeightProvider.dismiss();
    }

    @Override
    protected void onDestroy() {
        keyboardHeightProvider.close();
        // adTimer is only ever created by an ad flow, so it may still be null here.
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
    }

    /** Taps the tool strip row once the strip has laid it out, as the user would. */
    public void runToolRow(final int row) {
        // The row may not be laid out yet, so the click waits for a layout pass in which its view
        // holder exists. Passes without that holder leave the listener in place for the next one.
        toolsRecycler.scrollToPosition(row);
        toolsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final RecyclerView.ViewHolder holder = toolsRecycler.findViewHolderForAdapterPosition(row);
                if (holder == null) {
                    return;
                }
                // The listener is removed before the click so it fires only once.
                toolsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The click is posted so it happens after the current layout pass ends.
                toolsRecycler.post(() -> holder.itemView.findViewById(R.id.relative_layout_wrapper_tool).performClick());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 900 and 1024 are accepted, but the new photo must be in ImageHolder.bitmap. A
        // cancelled result, or a null holder, leaves the photo as it is.
        if ((requestCode == 900 || requestCode == 1024) && resultCode == RESULT_OK && ImageHolder.bitmap != null) {
            photoEditorView.setImageSource(ImageHolder.bitmap);
            editState = 1;
            onImageChanged();
        }
    }

    @Override
    public void onHslApplied(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        editState = 1;
        onImageChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves any open tool: either the strip is hidden or the options panel is
        // showing.
        if (mainToolsLayout.getVisibility() != View.VISIBLE || optionsLayout.getVisibility() == View.VISIBLE) {
            closePanels();
            return;
        }
        // The screen closes without asking only when nothing has changed and no sticker or text
        // still sits on the photo.
        if (changeCount == 0 && photoEditorView.getStickers().isEmpty()) {
            super.onBackPressed();
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.exit1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dialog.findViewById(R.id.textView)).setText("Do you want to exit this page?");
        // The confirm button's PhotoEditorExitClick receives the dialog; the other button only
        // dismisses it.
        dialog.findViewById(R.id.button).setOnClickListener(new PhotoEditorExitClick(this, dialog));
        dialog.findViewById(R.id.button1).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Bakes the open tool's work (filter rule, paint, stickers and texts) into the photo. */
    public void handleAction() {
        // The final bitmap is taken before the overlays are cleared. Stickers and brush strokes
        // are then removed so they are not drawn a second time over the new source.
        Bitmap result = photoEditorView.getFinalBitmap();
        photoEditorView.removeAllStickers();
        editorController.brushView.clear();
        photoEditorView.setImageSource(result);
        editState = 1;
        onImageChanged();
        closePanels();
    }

    /** Leaves the open panel, dropping a filter rule that was not applied, and shows the tool strip. */
    public void closePanels() {
        // A filter rule shows on the GL view only until it is baked. Leaving the adjust or filter
        // panel therefore resets it to the empty rule, and after handleAction has baked the photo,
        // this reset keeps the rule from being applied twice.
        if (adjustPanel.getVisibility() == View.VISIBLE || optionsLayout.getVisibility() == View.VISIBLE) {
            editorController.filterView.setFilterWithConfig("");
        }
        hideExtraPanels();
        resetSelection();
        // The photo's bottom is anchored back to the top of the tool strip, so the photo area
        // returns above it.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoContainer.getId(), ConstraintSet.BOTTOM, mainToolsLayout.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(rootLayout);
        toolsLayout.setVisibility(View.VISIBLE);
        slideUp(mainToolsLayout);
        // The strip has just been made visible, so the top bar shows as well.
        updateBottomBar();
    }

    public void onImageChanged() {
        changeCount++;
        // The view is laid out again and redrawn because the new source may differ in size from
        // the old one.
        photoEditorView.requestLayout();
        photoEditorView.invalidate();
    }

    public void refreshLayout() {
        // The alpha bar is offered only while a sticker is selected.
        alphaSeekBar.setVisibility(photoEditorView.getHandlingSticker() == null ? View.GONE : View.VISIBLE);
        photoEditorView.invalidate();
    }

    /** The top bar (save) shows only while the tool strip does. */
    public void updateBottomBar() {
        topActionsLayout.setVisibility(mainToolsLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void slideUp(View view) {
        // Visibility is set before the animation starts so the slide-in can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom));
    }

    public void slideDown(View view) {
        // clearAnimation stops any running slide so the view disappears at once.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    public void hideExtraPanels() {
        paintLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        // The sticker alpha bar is hidden with the panels; refreshLayout shows it again when a
        // sticker is chosen.
        alphaSeekBar.setVisibility(View.GONE);
    }

    public void resetSelection() {
        photoEditorView.setHandlingSticker(null);
        editorController.setDrawingEnabled(false);
    }

    /** Brush colours, size and eraser size of the paint panel, taken from its controls. */
    public void initPaintTool() {
        // The colour adapter is created on the first paint open and reused afterwards, so it keeps
        // its selected position.
        if (colorRecyclerView.getAdapter() == null) {
            colorRecyclerView.setAdapter(new ColorAdapter(this));
        }
        ColorAdapter colorAdapter = (ColorAdapter) colorRecyclerView.getAdapter();
        // The colours are stored as strings and parsed here, so each entry must be in a form
        // Color.parseColor accepts.
        editorController.brushView.setBrushColor(android.graphics.Color.parseColor((String) colorAdapter.colors.get(colorAdapter.selectedPosition)));
        // The brush size is progress plus 10, so even progress 0 gives a brush of 10. The eraser
        // takes the progress unchanged.
        editorController.brushView.setBrushSize(sizeSeekBar.getProgress() + 10);
        editorController.brushView.setBrushEraserSize(eraserSizeSeekBar.getProgress());
    }

    /** The brush tab of the paint panel. */
    public void showPaintControls() {
        colorLayout.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.VISIBLE);
        alternateLayout.setVisibility(View.GONE);
        firstTabIcon.setBackgroundResource(R.drawable.background_unslelected);
        secondTabIcon.setBackgroundResource(R.drawable.background_selected_color);
    }

    /** The eraser tab of the paint panel: a finger now rubs out strokes. */
    public void showEraserControls() {
        colorLayout.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.GONE);
        alternateLayout.setVisibility(View.VISIBLE);
        firstTabIcon.setBackgroundResource(R.drawable.background_selected_color);
        secondTabIcon.setBackgroundResource(R.drawable.background_unslelected);
        editorController.setDrawingEnabled(true);
        editorController.brushView.setDrawMode(4);
    }

    public void initTextTool() {
        // Each tap on the add button opens a new editor, and one also opens straight away when the
        // tool starts.
        addTextLayout.setOnClickListener(v -> openTextEditor());
        openTextEditor();
    }

    /** Opens the text editor for a new text; saving puts it on the photo as a sticker. */
    public void openTextEditor() {
        TextEditFragment fragment = new TextEditFragment();
        fragment.callback = new TextEditFragment.EditCallback() {
            @Override
            public void discard() {
            }

            @Override
            public void save(TextStyle textStyle) {
                // Each saved text becomes a separate sticker, which stays movable until
                // handleAction flattens it.
                photoEditorView.addSticker(new TextSticker(PhotoEditorActivity.this, textStyle));
            }
        };
        textEditFragment = fragment;
        fragment.show(getSupportFragmentManager(), "TextFragment");
    }

    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        selectedAdjustItem = item;
        // This is the inverse of the bar mapping: value 0.5 in -1..1 puts the bar at 75.
        // selectedAdjustItem is set first because a change of progress fires the listener, which
        // rewrites this item's value from the rounded position and sends the rule again.
        adjustSeekBar.setProgress(Math.round((item.value - item.minValue) / (item.maxValue - item.minValue) * 100));
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load clears the field, so later code sees null rather than an earlier
                // ad.
                interstitialAd = null;
            }
        });
    }

    public void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    /** Copies the photo off the UI thread for a tool dialog, which may recycle what it gets. */
    public abstract class DialogToolTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The source is read on the UI thread in onPreExecute. Only its copy goes to the fragment,
         * so the editor's bitmap is unaffected if the fragment recycles what it gets.
         */
        private Bitmap source;

        @Override
        protected void onPreExecute() {
            source = photoEditorView.getCurrentBitmap();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    public class MirrorTask extends DialogToolTask {
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Each fragment gets its copy, plus this activity as the listener that receives the
            // result.
            MirrorFragment fragment = new MirrorFragment();
            fragment.sourceBitmap = bitmap;
            fragment.editorHost = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MirrorFragment");
        }
    }

    public class FrameTask extends DialogToolTask {
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            FrameFragment fragment = new FrameFragment();
            fragment.sourceBitmap = bitmap;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "FrameFragment");
        }
    }

    public class MosaicTask extends DialogToolTask {
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            MosaicFragment fragment = new MosaicFragment();
            fragment.sourceBitmap = bitmap;
            fragment.editorListener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MosaicFragment");
        }
    }

    public class RatioTask extends DialogToolTask {
        private Bitmap blurred;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The fragment gets both the plain copy and a blurred version, and the blur is made
            // from the copy.
            Bitmap copy = super.doInBackground(voids);
            blurred = PhotoEffects.blur(copy);
            return copy;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            RatioFragment fragment = new RatioFragment();
            fragment.previewBitmap = bitmap;
            fragment.blurBitmap = blurred;
            fragment.ratioListener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "RatioFragment");
        }
    }

    /** Hands the photo to a tool screen (in ImageHolder.bitmap unless the screen has its own slot) and starts it for 900. */
    public abstract class ScreenTask extends AsyncTask<Void, Void, Void> {
        protected abstract Class<?> screen();

        protected void handOver(Bitmap bitmap) {
            // This is the default slot; screens with their own static field override handOver.
            ImageHolder.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // There is no background work: the hand-off happens in onPostExecute on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            handOver(photoEditorView.getCurrentBitmap());
            // onActivityResult takes the result for 900 only when the screen returns RESULT_OK and
            // leaves a bitmap in ImageHolder.bitmap.
            startActivityForResult(new Intent(PhotoEditorActivity.this, screen()), 900);
        }
    }

    public class BgChangeTask extends ScreenTask {
        @Override
        protected Class<?> screen() {
            return BgChangeActivity.class;
        }

        @Override
        protected void handOver(Bitmap bitmap) {
            // The background screen gets the photo through its own static field instead of
            // ImageHolder.
            BgChangeActivity.sourceBitmap = bitmap;
        }
    }

    public class WingTask extends ScreenTask {
        @Override
        protected Class<?> screen() {
            return WingActivity.class;
        }

        @Override
        protected void handOver(Bitmap bitmap) {
            WingActivity.sourceBitmap = bitmap;
        }
    }

    public class NeonTask extends ScreenTask {
        @Override
        protected Class<?> screen() {
            return NeonActivity.class;
        }

        @Override
        protected void handOver(Bitmap bitmap) {
            NeonActivity.sourceBitmap = bitmap;
        }
    }

    public class DripTask extends ScreenTask {
        @Override
        protected Class<?> screen() {
            return DripActivity.class;
        }

        @Override
        protected void handOver(Bitmap bitmap) {
            DripActivity.sourceBitmap = bitmap;
        }
    }

    public class MotionTask extends ScreenTask {
        @Override
        protected Class<?> screen() {
            // Motion reads ImageHolder.bitmap, so the default handOver is kept.
            return Motion.class;
        }
    }

    /** Puts the colour filter rule on the GL view, with its strength bar in place of the tool strip. */
    public class FilterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A fixed rule is applied, and the strength bar shown next starts at 100. A later
            // closePanels clears the rule unless it has been baked.
            editorController.filterView.setFilterWithConfig(FILTER_CONFIG);
            intensitySeekBar.setProgress(100);
            // The strip slides away and the options panel, with its intensity bar, takes its
            // place.
            slideDown(toolsLayout);
            slideUp(optionsLayout);
        }
    }

    /** Makes a new photo from the current one off the UI thread and shows it. */
    public abstract class EffectTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap source;

        protected abstract Bitmap apply(Bitmap source);

        @Override
        protected void onPreExecute() {
            // The source is captured on the UI thread; apply then runs on a worker thread and must
            // not touch views.
            source = photoEditorView.getCurrentBitmap();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return apply(source);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The effect's output replaces the photo and counts as a change.
            photoEditorView.setImageSource(bitmap);
            editState = 1;
            onImageChanged();
        }
    }

    public class ProfileTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.profile(source);
        }
    }

    public class OverlayTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.overlay(source);
        }
    }

    public class PixlabTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.pixelate(source);
        }
    }

    public class SquareTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            // squareOn takes the processed photo first and the original second. The grey and
            // sketch square variants below keep the same order.
            return PhotoEffects.squareOn(PhotoEffects.blur(source), source);
        }
    }

    public class SplashBgTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            // subjectOn pairs a grey version of the photo with the original; SketchBgTask passes a
            // sketch version instead.
            return PhotoEffects.subjectOn(PhotoEffects.grey(source), source);
        }
    }

    public class SketchBgTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.subjectOn(PhotoEffects.sketch(source), source);
        }
    }

    public class SplashSquareTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.squareOn(PhotoEffects.grey(source), source);
        }
    }

    public class SketchSquareTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap source) {
            return PhotoEffects.squareOn(PhotoEffects.sketch(source), source);
        }
    }

    /** Save, run after the interstitial (or at once without one): PNG into the save folder, then the share screen. */
    public class AfterAdTask extends AsyncTask<Void, Void, File> {
        private Bitmap result;

        @Override
        protected void onPreExecute() {
            // The photo is flattened on the UI thread before the write; only the PNG write runs in
            // the background.
            result = photoEditorView.getFinalBitmap();
        }

        @Override
        protected File doInBackground(Void... voids) {
            File folder = AppStorage.directory;
            // The folder is created if needed. If that fails, opening the stream throws and null
            // is returned.
            folder.mkdirs();
            // The file is named after the current time in milliseconds.
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A failed write only shows a toast, and the share screen still opens.
            if (file == null) {
                Toast.makeText(PhotoEditorActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            }
            // The flattened picture is left in SharedGalleryState.maskBitmap before the share
            // screen starts.
            SharedGalleryState.maskBitmap = result;
            startActivity(new Intent(PhotoEditorActivity.this, PhotoShareActivity.class));
        }
    }
}
