/*
 * Runs the compositing screen: a background image in backgroundView, the frame photo from
 * SharedGalleryState.frameBitmap in backImageView, and sticker and text overlays added to
 * backImageView's parent, with tool buttons that edit these layers or start other screens.
 * onCreate finds the views, installs every click and slider listener and sets the starting
 * background; most tools only blink the camphoto layout until a frame photo exists. State is
 * shared through SharedGalleryState, ImageHolder and this class's static fields, which
 * selectSticker and the small listener classes read, so an instance's onCreate must run before any
 * of them. The save button crops canvasLayout's rendering to its non-transparent bounds and
 * returns it to the caller through ImageHolder.bitmap, while the save-to-gallery button writes the
 * rendering as a PNG.
 */
package com.PeldaTro.village.ixvetec;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import colorpicker.ColorPickerDialog;
import app.cutout.ColorOverlayView;
import app.cutout.ColorsTextDialog;
import app.cutout.StickerCropDialog;
import app.cutout.PhotoView;
import app.edit.CancelClickListener;
import app.edit.ColorPickerCallback;
import app.edit.DialogTextUtils;
import app.edit.FrameSlot;
import app.edit.ScanListener;
import app.edit.SharedGalleryState;
import holder.ImageHolder;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class ColorsView extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    // =========================
    // 🔹 ACTIVITY RESULT
    // =========================
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1888 and 1 are both handled here; any other code, or any result other than
        // RESULT_OK, skips the block.
        boolean isCameraResult =
                (requestCode == 1888) || (requestCode == 1);

        if (isCameraResult && resultCode == Activity.RESULT_OK) {

            // Without a returned data uri the result is treated as a camera capture
            boolean isCameraCapture = true;
            // A result that carries a data URI counts as a capture only when its action is exactly
            // ACTION_IMAGE_CAPTURE; a null action means a picked image.
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCameraCapture =
                        action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            if (isCameraCapture) {
                File cacheDir = getExternalCacheDir();
                if (cacheDir != null) {
                    File imgFile = new File(cacheDir.getPath(), " img.jpg");
                    // FileProvider.getUriForFile throws IllegalArgumentException when the file
                    // lies outside the paths configured for this authority.
                    Uri uri = FileProvider.getUriForFile(this, "com.PeldaTro.village.ixvetec", imgFile);
                }
            } else {
                // Reached only when data and its URI are non-null, because isCameraCapture stays
                // true in every other case.
                Uri uri = data.getData();
            }

            int flag = SharedGalleryState.currentIndex;
        }

        int flag = SharedGalleryState.currentIndex;
    }

    /**
     * The text overlay currently selected; static so that selectSticker and the standalone
     * listeners such as HideEditPanelsListener can clear its edit state without a reference to
     * this activity.
     */
    public static ColorOverlayView selectedOverlay;
    /**
     * The photo sticker last passed to selectSticker, and the view whose alpha opacityListener
     * sets.
     */
    public static PhotoView selectedStickerView;
    /**
     * These static view references are assigned in onCreate and read by selectSticker,
     * HideEditPanelsListener, ShowPhotoLockListener and ToggleBgLockListener; as static fields
     * they keep pointing at the views of the most recently created instance.
     */
    public static SeekBar blurSeekBar;
    public static StickerCropDialog cropDialog;
    public static ScrollView blurPanel;
    public static ScrollView stickerOpacityPanel;
    public static RelativeLayout seekbarLayout;
    public static ImageView bgLockIcon;
    /**
     * Set when a background color is picked; from then on the background-blur button hides every
     * slider panel instead of showing the blur slider.
     */
    public static boolean bgColorApplied;
    public static ScrollView photoOpacityPanel;
    public static LinearLayout photoOpPanel;
    public static LinearLayout bgBlurButton;
    public static LinearLayout seekBarPanel;
    public static ImageView photoLockIcon;
    public static ImageView seekCloseButton;
    public static TextView lockNameText;
    public static TextView opacityNameText;
    public static RelativeLayout camPhotoLayout;
    public static ImageView flipButton;
    public static ImageView backgroundView;
    public static ImageView backImageView;
    /**
     * Screen size in pixels from the default display's metrics, read in onCreate to derive focusX
     * and focusY.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Every photo sticker, cut-out sticker and text overlay added to overlayContainer is also
     * added here; the lock and opacity buttons refuse their sticker actions while it is empty.
     * onCreate replaces it with a new list, so the views of an earlier instance are dropped.
     */
    public static ArrayList<View> stickerViews;
    /**
     * canvasLayout's drawing cache at the moment of a gallery save; this is the bitmap compressed
     * to PNG.
     */
    public Bitmap saveBitmap;
    public WallpaperManager wallpaperManager;
    public ScaleAnimation pulseAnimation;
    public ColorsTextDialog textDialog;
    public SeekBar opacitySeekBar;
    /**
     * Last progress read by either opacity listener; both sliders write this one field.
     */
    public int opacityProgress;
    /**
     * The sticker picker dialog, created anew on each stickers-button click and cancelled once a
     * cut-out sticker is placed.
     */
    public Dialog stickerDialog;
    /**
     * backImageView's parent; new stickers and text overlays are added to it at MATCH_PARENT size,
     * so they share the frame photo's container and, being added later, draw above it.
     */
    public ViewGroup overlayContainer;
    /**
     * Intrinsic height of the frame photo drawable, read once in onCreate for the centring offset.
     */
    public int backHeight;
    public LinearLayout adjustButton;
    public ArrayList<String> stickerList;
    /**
     * The layout whose drawing cache is captured for the wallpaper, the returned result and the
     * gallery save.
     */
    public LinearLayout canvasLayout;
    public SeekBar imageOpacitySeekBar;
    public LinearLayout saveButton;
    public LinearLayout eraseButton;
    public LinearLayout saveToGalleryButton;
    /**
     * The drawing-cache bitmap of canvasLayout captured when the wallpaper is set.
     */
    public Bitmap wallpaperBitmap;
    public RecyclerView stickerRecycler;
    public LinearLayout closeButton;
    public LinearLayout stickersButton;
    public LinearLayout backgroundsButton;
    /**
     * Adapter over stickerItems for the picker grid; a StickerSelectListener is attached to handle
     * picks.
     */
    public GalleryAdapter stickerAdapter;
    public LinearLayout photoLockButton;
    public LinearLayout bgLockButton;
    public ImageView addPhotoButton;
    public ImageView blurButton;
    public ImageView colorBgButton;
    public ImageView toggleMenuButton;
    public ImageView wallpaperButton;
    public ImageView splashButton;
    public ImageView textButton;
    public ImageView galleryButton;
    /**
     * The container whose layout changes are animated when the eight tool buttons are shown or
     * hidden.
     */
    public RelativeLayout fabMenu;
    public Dialog wallpaperDialog;
    /**
     * Drawables offered in the sticker picker: getpic at index 0 followed by st01 to st50, 51
     * entries in all; each index becomes the position in a FrameSlot.
     */
    public final int[] frameResIds = {R.drawable.getpic,
            R.drawable.st01,
            R.drawable.st02,
            R.drawable.st03,
            R.drawable.st04,
            R.drawable.st05,
            R.drawable.st06,
            R.drawable.st07,
            R.drawable.st08,
            R.drawable.st09,
            R.drawable.st10,
            R.drawable.st11,
            R.drawable.st12,
            R.drawable.st13,
            R.drawable.st14,
            R.drawable.st15,
            R.drawable.st16,
            R.drawable.st17,
            R.drawable.st18,
            R.drawable.st19,
            R.drawable.st20,
            R.drawable.st21,
            R.drawable.st22,
            R.drawable.st23,
            R.drawable.st24,
            R.drawable.st25,
            R.drawable.st26,
            R.drawable.st27,
            R.drawable.st28,
            R.drawable.st29,
            R.drawable.st30,
            R.drawable.st31,
            R.drawable.st32,
            R.drawable.st33,
            R.drawable.st34,
            R.drawable.st35,
            R.drawable.st36,
            R.drawable.st37,
            R.drawable.st38,
            R.drawable.st39,
            R.drawable.st40,
            R.drawable.st41,
            R.drawable.st42,
            R.drawable.st43,
            R.drawable.st44,
            R.drawable.st45,
            R.drawable.st46,
            R.drawable.st47,
            R.drawable.st48,
            R.drawable.st49,
            R.drawable.st50};
    /**
     * The last color chosen in the color picker, drawn as backgroundView's background color behind
     * a transparent bitmap; white until a color is picked.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Scaled by scaleFactor and translated in onCreate so that a drawable of the frame photo's
     * intrinsic size would be centred on (focusX, focusY).
     */
    public final Matrix backgroundMatrix = new Matrix();
    /**
     * Fixed at 1.0, so the matrix scale changes nothing and only its translation has effect.
     */
    public final float scaleFactor = 1.0f;
    /**
     * Focus point for centring: half the screen width, and the height divided by 2.4, set in
     * onCreate. A 1080 by 1920 screen gives (540, 800).
     */
    public float focusX = 0;
    public float focusY = 0;
    /**
     * Constant 1, appearing in the lock button's log messages together with bgLockValue.
     */
    public final int frameLockValue = 1;
    public final int bgLockValue = 1;
    /**
     * One FrameSlot per frameResIds entry, rebuilt each time the picker opens.
     */
    public final ArrayList<FrameSlot> stickerItems = new ArrayList<>();

    public ColorsView() {
        new ArrayList<>(Arrays.asList("Turbon", "Sun Glasses", "Men Hair", "Beard", "Love", "Plants", "Smiley", "Flowers", "Birds", "Butterfly"));
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles; other
     * changes recreate the activity, and onCreate computes the focus again.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a switch to landscape updates the focus; returning to portrait keeps the landscape
        // values.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = getWindowManager().getDefaultDisplay();
            // The axes are swapped: the landscape height is used for X and the width for Y. A
            // display reporting 1920 by 1080 gives focusX = 1080 / 2 = 540 and focusY = 1920 / 2.4
            // = 800, the same point as in portrait on that screen.
            focusX = (float) display.getHeight() / 2;
            focusY = (float) display.getWidth() / 2.4f;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_view);
        // Finalization and garbage collection are only requested; the runtime may ignore both
        // before the screen decodes its bitmaps.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Removes everything under the internal cache directory and, when all children go, the
            // directory itself; any exception is swallowed, so opening the screen never fails at
            // this step.
            deleteRecursively(getCacheDir());
        } catch (Exception ignored) {
        }
        camPhotoLayout = findViewById(R.id.camphoto);

        // Use the edited image as the frame photo if there is one
        Bitmap img = ImageHolder.bitmap;
        // When no bitmap is held, frameBitmap keeps its earlier value and the camphoto prompt
        // stays visible.
        if (img != null) {
            SharedGalleryState.frameBitmap = img;
            camPhotoLayout.setVisibility(View.GONE);
        }

        // Request runtime permissions
        boolean permissionsRequested = false;
        // From API 23, storage and camera access are runtime permissions; the request is
        // asynchronous and onCreate carries on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasReadCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            if (hasReadCamera) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // Request code 112 is used for both permission requests.
                ActivityCompat.requestPermissions(this, perms, 112);
                permissionsRequested = true;
            }
        }

        // This check runs on every API level unless the request above was already made, which
        // asks for storage writes as well.
        if (!permissionsRequested && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, perms, 112);
        }

        // Created before its listener is assigned below, and before any click can open it.
        cropDialog = new StickerCropDialog(this);
        this.eraseButton = findViewById(R.id.erase);
        adjustButton = findViewById(R.id.adjust);
        Resources resources = getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            getResources().getDimensionPixelSize(resId);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels and heightPixels describe the display in its current orientation.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.d("mFramerwidth" + screenWidth, "mFramerheight" + screenHeight);
        stickerList = new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        Display display = getWindowManager().getDefaultDisplay();
        // Example: a 1080 by 1920 screen gives focusX = 540 and focusY = 1920 / 2.4 = 800.
        focusX = (float) screenWidth / 2;
        focusY = (float) screenHeight / 2.4f;
        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);
        seekbarLayout = findViewById(R.id.seekbarlayout);
        bgLockIcon = findViewById(R.id.bglock);
        bgLockButton = findViewById(R.id.block);
        photoLockButton = findViewById(R.id.photolock);
        photoLockIcon = findViewById(R.id.plock);
        lockNameText = findViewById(R.id.lockname);
        opacityNameText = findViewById(R.id.opacityname);
        bgBlurButton = findViewById(R.id.bgblur);
        photoOpPanel = findViewById(R.id.photoop);


        // Cut-out stickers get a StickerEventListener, while photo stickers from addPhotoButton
        // get a TextStickerListener, so the two kinds respond to their controls through different
        // listeners.
        cropDialog.listener = new StickerCropDialog.StickerListener() {
            // The traced cut-out becomes a sticker, as a picked sticker does.
            @Override
            public void onStickerCropped() {
                // Nothing is added when no preview bitmap was stored.
                if (SharedGalleryState.previewBitmap != null) {
                    PhotoView cutSticker = new PhotoView(ColorsView.this);
                    cutSticker.setBitmap(SharedGalleryState.previewBitmap);
                    cutSticker.setOperationListener(new StickerEventListener(ColorsView.this, cutSticker));
                    overlayContainer.addView(cutSticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    stickerViews.add(cutSticker);
                    // selectSticker must run before the opacity reset so that the alpha change
                    // lands on this new sticker.
                    selectSticker(cutSticker);
                    // Progress 0 makes opacityListener compute alpha 1 - 0 / max = 1.0; SeekBar
                    // calls the listener only when the progress actually changes.
                    opacitySeekBar.setProgress(0);
                    stickerDialog.cancel();
                }
            }
        };

        seekCloseButton = findViewById(R.id.seekclose);
        fabMenu = findViewById(R.id.fabmenu);
        addPhotoButton = findViewById(R.id.b1);
        blurButton = findViewById(R.id.b2);
        flipButton = findViewById(R.id.b3);
        colorBgButton = findViewById(R.id.b4);
        toggleMenuButton = (ImageView) findViewById(R.id.b5);
        wallpaperButton = (ImageView) findViewById(R.id.b6);
        splashButton = findViewById(R.id.b7);
        textButton = findViewById(R.id.b8);
        galleryButton = findViewById(R.id.b9);
        // The flip button starts enabled; picking a background color disables and dims it.
        flipButton.setEnabled(true);
        flipButton.setAlpha(1f);

        // The menu's state is read from addPhotoButton alone, which works because this handler
        // shows and hides all eight tool buttons together. rotation() animates to an absolute
        // angle, so repeated taps alternate between 180 and 90 degrees rather than adding up.
        toggleMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 🔹 Load animations
                Animation slideIn = AnimationUtils.loadAnimation(ColorsView.this, R.anim.enter_from_bottom);
                Animation slideOut = AnimationUtils.loadAnimation(ColorsView.this, R.anim.exit_from_top);

                // 🔹 When the menu is hidden → show all FABs with slide-in animation
                if (addPhotoButton.getVisibility() == View.GONE) {

                    // Smooth layout transition
                    Transition transition = new AutoTransition();
                    transition.setDuration(250L);
                    // beginDelayedTransition must run before the visibility changes so the
                    // transition captures the layout before and after them.
                    TransitionManager.beginDelayedTransition(fabMenu, transition);

                    // Apply slide-in animations
                    addPhotoButton.startAnimation(slideIn);
                    blurButton.startAnimation(slideIn);
                    flipButton.startAnimation(slideIn);
                    colorBgButton.startAnimation(slideIn);
                    wallpaperButton.startAnimation(slideIn);
                    splashButton.startAnimation(slideIn);
                    textButton.startAnimation(slideIn);
                    galleryButton.startAnimation(slideIn);

                    // Set visible
                    addPhotoButton.setVisibility(View.VISIBLE);
                    blurButton.setVisibility(View.VISIBLE);
                    flipButton.setVisibility(View.VISIBLE);
                    colorBgButton.setVisibility(View.VISIBLE);
                    wallpaperButton.setVisibility(View.VISIBLE);
                    splashButton.setVisibility(View.VISIBLE);
                    textButton.setVisibility(View.VISIBLE);
                    galleryButton.setVisibility(View.VISIBLE);

                    // Rotate toggle icon to “minus”
                    toggleMenuButton.animate().rotation(180f).start();
                    toggleMenuButton.setImageResource(R.drawable.minus);

                } else {

                    // When the menu is visible → hide FABs with slide-out animation
                    Transition transition = new AutoTransition();
                    transition.setDuration(300L);
                    TransitionManager.beginDelayedTransition(fabMenu, transition);

                    // Apply slide-out animations
                    addPhotoButton.startAnimation(slideOut);
                    blurButton.startAnimation(slideOut);
                    flipButton.startAnimation(slideOut);
                    colorBgButton.startAnimation(slideOut);
                    wallpaperButton.startAnimation(slideOut);
                    splashButton.startAnimation(slideOut);
                    textButton.startAnimation(slideOut);
                    galleryButton.startAnimation(slideOut);

                    // Set them invisible
                    addPhotoButton.setVisibility(View.GONE);
                    blurButton.setVisibility(View.GONE);
                    flipButton.setVisibility(View.GONE);
                    colorBgButton.setVisibility(View.GONE);
                    wallpaperButton.setVisibility(View.GONE);
                    splashButton.setVisibility(View.GONE);
                    textButton.setVisibility(View.GONE);
                    galleryButton.setVisibility(View.GONE);

                    // Rotate toggle icon to “plus”
                    toggleMenuButton.animate().rotation(90f).start();
                    toggleMenuButton.setImageResource(R.drawable.plus);
                }
            }
        });


        // Like most tools below, this works only once a frame photo exists and otherwise blinks
        // the camphoto layout. Both selections leave edit mode before the next screen starts.
        galleryButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    // stepCount is set to 1 before GalleryActivity starts, as the erase button
                    // does before BGRemoverActivity.
                    SharedGalleryState.stepCount = 1;
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    ColorsView.this.startActivity(new Intent(ColorsView.this, GalleryActivity.class));
                    return;
                }
                camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
            }
        });

        // textDialog, stickerViews and the panels are assigned later in onCreate; these handlers
        // can use them because clicks are delivered only after onCreate returns.
        textButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    System.out.println("textview sticker");
                    // The new text overlay starts with the tr drawable, is handed to the text
                    // dialog to be filled in, and then becomes the selected overlay in edit mode.
                    ColorOverlayView textOverlay = new ColorOverlayView(ColorsView.this);
                    textOverlay.setImageResource(R.drawable.tr);
                    textOverlay.setOperationListener(new ColorPickerCallback(ColorsView.this, textOverlay));
                    textDialog.loadBubble(textOverlay);
                    textDialog.show();
                    RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    stickerViews.add(textOverlay);
                    overlayContainer.addView(textOverlay, rlParams);
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    // Only selectedOverlay is replaced; selectedStickerView keeps its old value
                    // but is out of edit mode.
                    selectedOverlay = textOverlay;
                    textOverlay.setInEdit(true);
                    return;
                }
                camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
            }
        });

        wallpaperButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                if (SharedGalleryState.frameBitmap != null) {

                    // A new dialog is built on every click and stored in the field so that the OK
                    // and back handlers can cancel it.
                    wallpaperDialog = new Dialog(ColorsView.this);

                    wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    wallpaperDialog.setContentView(R.layout.setwall);

                    TextView dialogText = (TextView) wallpaperDialog
                            .findViewById(R.id.textView);
                    dialogText.setText("Do You Want to set Wallpaper?");
                    dialogText.setGravity(Gravity.CENTER);

                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    wallpaperDialog.setCancelable(true);

                    TextView okButton = (TextView) wallpaperDialog
                            .findViewById(R.id.button);
                    TextView backButton = (TextView) wallpaperDialog
                            .findViewById(R.id.button1);
                    okButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (wallpaperBitmap != null) {
                                wallpaperBitmap = null;
                            }

                            // Enabling the drawing cache makes getDrawingCache render canvasLayout
                            // into a bitmap, so the wallpaper is the composed picture as it
                            // appears on screen.
                            canvasLayout.setDrawingCacheEnabled(true);
                            wallpaperBitmap = canvasLayout.getDrawingCache();

                            BitmapDrawable bitDraw = new BitmapDrawable(wallpaperBitmap);

                            if (wallpaperManager != null) {
                                wallpaperManager = null;
                            }
                            wallpaperManager = WallpaperManager.getInstance(ColorsView.this);
                            // Offset steps of 1 and desired dimensions equal to the bitmap size
                            // are hints to the wallpaper host, given before the bitmap is set.
                            wallpaperManager.setWallpaperOffsetSteps(1, 1);
                            wallpaperManager.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());


                            // On IOException no toast appears and the dialog stays open, with the
                            // drawing cache still enabled.
                            try {
                                wallpaperManager.setBitmap(wallpaperBitmap);
                                canvasLayout.setDrawingCacheEnabled(false);
                                Toast toast = Toast.makeText(ColorsView.this, "Setwall Done.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                wallpaperDialog.cancel();
                            } catch (IOException e) {

                            }

                        }
                    });


                    backButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wallpaperDialog.cancel();
                        }
                    });

                    wallpaperDialog.show();


                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }

            }
        });

        flipButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Flip needs a background bitmap, not a frame photo; when there is none a toast
                // asks for one.
                if (SharedGalleryState.stickerBitmap != null) {
                    // Mirror the background horizontally
                    Matrix mirrorMat = new Matrix();
                    // A scale of -1 on X mirrors left to right: in a 100-pixel-wide image, column
                    // 0 ends up at column 99.
                    mirrorMat.postScale(-1, 1);

                    // The cast needs the view to hold a BitmapDrawable; after a color is picked
                    // the view shows the transparent placeholder, but the flip button is disabled
                    // by then.
                    Bitmap sourceBitmap = ((BitmapDrawable) backgroundView.getDrawable()).getBitmap();
                    // The mirrored copy replaces stickerBitmap, so later blurs start from the
                    // flipped image.
                    sourceBitmap = SharedGalleryState.stickerBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), mirrorMat, true);
                    backgroundView.setImageBitmap(sourceBitmap);
                } else {
                    Toast toast = Toast.makeText(ColorsView.this, "Add Background.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }

            }
        });

        // Picks a plain background color; like the other editing tools it needs a frame photo.
        colorBgButton.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    // The picker opens on blue; the chosen color is applied only in onColorPicked,
                    // and cancelling changes nothing.
                    ColorPickerDialog picker = new ColorPickerDialog(ColorsView.this, Color.BLUE, false, new ColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public final void onColorPicked(int color) {
                            backgroundColor = color;
                            // The transparent bitmap covers the old image so that only the view's
                            // background color shows through.
                            Bitmap transparent = BitmapFactory.decodeResource(getResources(), R.drawable.transclr);
                            backgroundView.setImageBitmap(transparent);
                            backgroundView.setBackgroundColor(backgroundColor);
                            bgColorApplied = true;
                            // A plain color background can be neither flipped nor blurred
                            flipButton.setEnabled(false);
                            flipButton.setAlpha(0.2f);
                            bgBlurButton.setEnabled(false);
                            bgBlurButton.setAlpha(0.5f);
                        }

                        @Override
                        public final void onCancel() {
                        }
                    });
                    picker.dialog.getWindow().setBackgroundDrawableResource(R.drawable.cambg);
                    picker.show();
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        splashButton.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    SharedGalleryState.lastY = 1;
                    ColorsView.this.startActivity(new Intent(ColorsView.this, SplashLayout.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        blurButton.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    SharedGalleryState.scale = 1;
                    ColorsView.this.startActivity(new Intent(ColorsView.this, SuitBlur.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        addPhotoButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // The sticker shows the current frame photo; it gets a TextStickerListener, joins
                // overlayContainer and stickerViews, and is selected.
                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    Bitmap photoBitmap = SharedGalleryState.frameBitmap;
                    if (photoBitmap != null) {
                        PhotoView imageSticker = new PhotoView(ColorsView.this);
                        imageSticker.setBitmap(photoBitmap);
                        Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
                        imageSticker.setOperationListener(new TextStickerListener(ColorsView.this, imageSticker));

                        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        overlayContainer.addView(imageSticker, rlParams);
                        stickerViews.add(imageSticker);
                        selectSticker(imageSticker);

                        opacitySeekBar.setProgress(0);

                        return;
                    }
                }
                camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
            }
        });

        adjustButton.setOnClickListener(new OnClickListener() {


            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    SharedGalleryState.sampleSize = 1;


                    startActivity(new Intent(ColorsView.this, Adjust.class));

                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        eraseButton.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {

                    SharedGalleryState.stepCount = 1;

                    ColorsView.this.startActivity(new Intent(ColorsView.this, BGRemoverActivity.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
            }
        });

        bgLockButton.setOnClickListener(new ToggleBgLockListener());

        photoLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same button locks either the stickers or the frame photo, chosen by
                // lockNameText: selectSticker sets it to Stick Lock and ShowPhotoLockListener to
                // Photo Lock.
                if (SharedGalleryState.frameBitmap != null) {

                    // The slider panel is hidden whenever the lock button is used with a frame
                    // photo present.
                    seekBarPanel.setVisibility(View.GONE);

                    if (lockNameText.getText().equals("Stick Lock")) {

                        if (stickerViews.size() != 0) {

                            // SharedGalleryState.rotation holds the sticker lock, 0 unlocked and 1
                            // locked; selectSticker picks the icon from this value.
                            if (SharedGalleryState.rotation == 0) {

                                SharedGalleryState.rotation = 1;

                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock: " + frameLockValue, "bglockked: " + bgLockValue);

                                photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);

                                // locked is a static field, so one toggle locks or unlocks every
                                // PhotoView at once.
                                PhotoView.locked = true;


                            } else {

                                SharedGalleryState.rotation = 0;

                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock:... " + frameLockValue, "bglockked:... " + bgLockValue);

                                photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);

                                PhotoView.locked = false;
                            }
                        } else {
                            Toast toast = Toast.makeText(ColorsView.this, "Add Stickers First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {


                        if (SharedGalleryState.frameBitmap != null) {

                            // SharedGalleryState.offset holds the photo lock: 1 removes
                            // backImageView's touch listener so the photo cannot be dragged, 0
                            // installs a fresh ColorsTouchListener; ShowPhotoLockListener picks
                            // the icon from this value.
                            if (SharedGalleryState.offset == 0) {
                                SharedGalleryState.offset = 1;

                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock: " + frameLockValue, "bglockked: " + bgLockValue);

                                photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);

                                backImageView.setOnTouchListener(null);


                            } else {

                                SharedGalleryState.offset = 0;

                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock:... " + frameLockValue, "bglockked:... " + bgLockValue);

                                photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);

                                backImageView.setOnTouchListener(new ColorsTouchListener());
                            }
                        } else {
                            camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                        }
                    }
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        // Shows the blur slider only when a background bitmap exists and no plain color was
        // picked; after a color pick every slider panel is hidden.
        bgBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {

                    if (SharedGalleryState.stickerBitmap != null) {

                        seekBarPanel.setVisibility(View.VISIBLE);
                        seekbarLayout.setVisibility(View.INVISIBLE);
                        blurPanel.setVisibility(View.VISIBLE);
                        stickerOpacityPanel.setVisibility(View.INVISIBLE);

                        if (!bgColorApplied) {

                            seekBarPanel.setVisibility(View.VISIBLE);
                            blurPanel.setVisibility(View.VISIBLE);
                            stickerOpacityPanel.setVisibility(View.INVISIBLE);
                            photoOpacityPanel.setVisibility(View.INVISIBLE);
                            backgroundView.setDrawingCacheEnabled(false);

                        } else {

                            seekBarPanel.setVisibility(View.INVISIBLE);
                            blurPanel.setVisibility(View.INVISIBLE);
                            stickerOpacityPanel.setVisibility(View.INVISIBLE);
                            photoOpacityPanel.setVisibility(View.INVISIBLE);

                        }

                    } else {
                        Toast toast = Toast.makeText(ColorsView.this, "Add Background.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        // Chooses the slider by opacityNameText: Stick Opacity opens the sticker opacity panel
        // when any sticker exists, and any other label opens the photo opacity panel.
        photoOpPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    seekBarPanel.setVisibility(View.VISIBLE);

                    if (opacityNameText.getText().equals("Stick Opacity")) {

                        if (stickerViews.size() != 0) {

                            seekBarPanel.setVisibility(View.VISIBLE);
                            seekbarLayout.setVisibility(View.INVISIBLE);
                            blurPanel.setVisibility(View.INVISIBLE);
                            photoOpacityPanel.setVisibility(View.INVISIBLE);
                            stickerOpacityPanel.setVisibility(View.VISIBLE);
                        } else {
                            Toast toast = Toast.makeText(ColorsView.this, "Add Sticker First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    } else {

                        seekbarLayout.setVisibility(View.INVISIBLE);
                        blurPanel.setVisibility(View.INVISIBLE);
                        photoOpacityPanel.setVisibility(View.VISIBLE);
                        stickerOpacityPanel.setVisibility(View.INVISIBLE);

                    }
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        // These panels and backgroundView are referenced by the handlers above; assigning them
        // here is enough because no click can arrive before onCreate ends.
        stickerOpacityPanel = findViewById(R.id.horizontalScrollView2);
        blurPanel = findViewById(R.id.horizontalScrollView3);
        photoOpacityPanel = findViewById(R.id.horizontalScrollView4);

        seekBarPanel = (LinearLayout) findViewById(R.id.seekb);
        backgroundView = findViewById(R.id.iv_effect_img);

        // An existing background bitmap is kept; otherwise walls61 becomes the default and is
        // stored so that flip and blur have a source.
        if (SharedGalleryState.stickerBitmap != null) {
            Log.d("Const.background_view: " + SharedGalleryState.stickerBitmap.getWidth(), "Const.background_view: " + SharedGalleryState.stickerBitmap.getHeight());
            backgroundView.setImageBitmap(SharedGalleryState.stickerBitmap);
        } else {
            SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.walls61);
            backgroundView.setImageBitmap(SharedGalleryState.stickerBitmap);
        }

        // The background starts with no touch handling; ToggleBgLockListener installs a
        // TransformTouchListener when it unlocks.
        backgroundView.setOnTouchListener(null);

        seekCloseButton.setOnClickListener(new HideEditPanelsListener());

        // Tapping the background takes the selected sticker and overlay out of edit mode.
        backgroundView.setOnClickListener(new ClearEditSelectionListener());
        this.textDialog = new ColorsTextDialog(ColorsView.this);

        // A new list for each instance; since the field is static, an older instance's list is
        // replaced.
        stickerViews = new ArrayList<View>();
        stickerViews.clear();

        backImageView = findViewById(R.id.iv_back_img);
        // Stickers are added to this parent rather than to backImageView, which as an ImageView
        // cannot hold children.
        this.overlayContainer = (ViewGroup) backImageView.getParent();
        backImageView.setImageBitmap(SharedGalleryState.frameBitmap);
        saveButton = (LinearLayout) findViewById(R.id.save);
        saveToGalleryButton = (LinearLayout) findViewById(R.id.save1);
        closeButton = (LinearLayout) findViewById(R.id.close);
        stickersButton = (LinearLayout) findViewById(R.id.stickers);
        backgroundsButton = (LinearLayout) findViewById(R.id.backgrounds);

        stickersButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    Log.d("start: true", "start:; " + stickerList.size());

                    // The list is cleared once it holds a full set, so each opening leaves exactly
                    // 51 slots: the first click fills 0 to 51, the second finds 51, which is at
                    // least 51, clears and refills to 51.
                    if (stickerItems.size() >= frameResIds.length)
                        stickerItems.clear();

                    for (int kj = 0; kj < frameResIds.length; kj++) {
                        int k = frameResIds[kj];
                        Log.d("contdada " + kj, "k:asasas " + k);
                        stickerItems.add(new FrameSlot(kj, k));
                    }

                    Log.d("First click " + stickerItems, "String item:  " + stickerItems.size());
                    stickerDialog = new Dialog(ColorsView.this, R.style.dialog_style);
                    stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    stickerDialog.setContentView(R.layout.stick_search);
                    stickerDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerDialog.show();

                    stickerRecycler = stickerDialog.findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    // Three columns, scrolling vertically.
                    StaggeredGridLayoutManager stickLayout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    stickerRecycler.setLayoutManager(stickLayout);
                    stickerRecycler.setHasFixedSize(true);

                    LinearLayout backButton = (LinearLayout) stickerDialog.findViewById(R.id.imgBack);
                    TextView main11_title = (TextView) stickerDialog.findViewById(R.id.txtTitle);
                    main11_title.setText("Stickers");
                    backButton.setOnClickListener(new CancelClickListener(ColorsView.this));

                    // A new adapter over the rebuilt stickerItems is created for each opening.
                    stickerAdapter = new GalleryAdapter(stickerItems);
                    stickerRecycler.setAdapter(stickerAdapter);
                    stickerAdapter.listener = new StickerSelectListener(ColorsView.this);
                    stickerDialog.show();
                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        backgroundsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    if (selectedStickerView != null) {
                        selectedStickerView.setInEdit(false);
                    }
                    if (selectedOverlay != null) {
                        selectedOverlay.setInEdit(false);
                    }
                    ColorsView.this.startActivity(new Intent(ColorsView.this, inneroffbgActivity.class));
                    return;
                }
                camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
            }
        });

        // Leaves edit mode, then goes through onBackPressed, which asks for confirmation when a
        // frame photo exists.
        closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }
                ColorsView.this.onBackPressed();
            }
        });

        // Returns the composed picture to the caller instead of storing it: the capture is
        // cropped, kept in ImageHolder.bitmap, and the screen finishes with RESULT_OK.
        saveButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }

                if (SharedGalleryState.frameBitmap != null) {
                    // The capture follows the setInEdit(false) calls above, so no sticker or
                    // overlay is in edit mode when canvasLayout is rendered into its drawing
                    // cache.
                    canvasLayout.setDrawingCacheEnabled(true);
                    canvasLayout.buildDrawingCache();
                    Bitmap bmap = canvasLayout.getDrawingCache();
                    // Crop the canvas to the bounds of its non-transparent pixels
                    int minX = bmap.getWidth();
                    int minY = bmap.getHeight();
                    int maxX = -1;
                    int maxY = -1;
                    // minX and minY start past the last pixel and maxX and maxY at -1, so the
                    // first visible pixel sets all four, and a fully transparent capture leaves
                    // max below min.
                    for (int y = 0; y < bmap.getHeight(); y++) {
                        for (int x = 0; x < bmap.getWidth(); x++) {
                            // Bits 24 to 31 of an ARGB pixel are alpha; any alpha above 0 counts
                            // as content.
                            if (((bmap.getPixel(x, y) >> 24) & 255) > 0) {
                                if (x < minX) {
                                    minX = x;
                                }
                                if (x > maxX) {
                                    maxX = x;
                                }
                                if (y < minY) {
                                    minY = y;
                                }
                                if (y > maxY) {
                                    maxY = y;
                                }
                            }
                        }
                    }

                    // Example: a 1080 by 1920 capture whose visible pixels span x 100 to 979 and y
                    // 200 to 1719 gives a crop at (100, 200) of 880 by 1520, since maxX and maxY
                    // become width and height as max - min + 1.
                    if (maxX < minX || maxY < minY) {
                        // With no visible pixel there is nothing to return, and ImageHolder.bitmap
                        // keeps its earlier value.
                        SharedGalleryState.maskBitmap = null;
                    } else {
                        maxX = (maxX - minX) + 1;
                        maxY = (maxY - minY) + 1;
                        SharedGalleryState.maskBitmap = Bitmap.createBitmap(bmap, minX, minY, maxX, maxY);
                    }
                    canvasLayout.destroyDrawingCache();
                    if (SharedGalleryState.maskBitmap != null) {
                        ImageHolder.bitmap = SharedGalleryState.maskBitmap;
                    }
                    // Clearing the background bitmap makes the next start of this screen fall back
                    // to the walls61 default.
                    SharedGalleryState.stickerBitmap = null;

                    // The intent only carries the MESSAGE extra back to the caller through
                    // setResult; the image itself travels in ImageHolder.bitmap.
                    Intent intent = new Intent(ColorsView.this, PhotoEditorActivity.class);
                    intent.putExtra("MESSAGE", "done");
                    ColorsView.this.setResult(Activity.RESULT_OK, intent);
                    ColorsView.this.finish();



                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });


        // Writes the composed picture as a PNG named from the current time, and keeps the screen
        // open.
        saveToGalleryButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }

                if (SharedGalleryState.frameBitmap != null) {
                    canvasLayout.setDrawingCacheEnabled(true);

                    // From API 29 the image goes through MediaStore into DCIM/Framer; older
                    // versions write a file under external storage and ask the media scanner to
                    // index it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        //works for Android 10
                        canvasLayout.setDrawingCacheEnabled(true);




                        saveBitmap = canvasLayout.getDrawingCache();
                        ContentResolver cr = getContentResolver();
                        OutputStream outputStream;
                        ContentValues values = new ContentValues();
                        // The display name is IMG_ and a yyyyMMdd_HHmmss timestamp, with no
                        // extension; the MIME type says PNG. Two saves in the
                        // same second get the same base name.
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Framer");
                        try {
                            // insert creates the MediaStore row and returns its URI, and
                            // openOutputStream opens that new item for writing.
                            Uri imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            outputStream = cr.openOutputStream(imageUri);
                            // The quality value 100 is ignored for lossless PNG.
                            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                            Toast toast = Toast.makeText(ColorsView.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            canvasLayout.setDrawingCacheEnabled(false);
                            outputStream.flush();
                            outputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("MyCameraApp", "failed to create directory");



                    } else {
                        // On older versions the file goes to Framer at the root of external
                        // storage, which depends on the storage write permission requested in
                        // onCreate.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Framer");
                        // Create the storage directory if it does not exist
                        if (!file.exists()) {
                            // When mkdirs fails the directory still does not exist, so nothing is
                            // written and no toast appears.
                            if (!file.mkdirs()) {
                                Log.d("MyCameraApp", "failed to create directory");
                            }
                        }
                        if (file.exists()) {
                            // Uses the same name pattern as the MediaStore branch, with the .png
                            // extension of the data written. A second save within the same second overwrites the
                            // first file.
                            String fn = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                            File file1 = new File(file.getPath() + File.separator + fn);
                            Log.e("PATH", file1.getAbsolutePath());
                            canvasLayout.setDrawingCacheEnabled(true);
                            saveBitmap = canvasLayout.getDrawingCache();
                            try {
                                FileOutputStream fos = new FileOutputStream(file1);
                                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                canvasLayout.setDrawingCacheEnabled(false);
                                Toast toast = Toast.makeText(ColorsView.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                fos.flush();
                                fos.close();
                            } catch (FileNotFoundException e) {
                                Log.e("GREC", e.getMessage(), e);
                            } catch (IOException e2) {
                                Log.e("GREC", e2.getMessage(), e2);
                            }
                            // let the media scanner know that a new file has been added
                            MediaScannerConnection.scanFile(ColorsView.this,
                                    new String[]{file1.getAbsolutePath()}, null,
                                    new ScanListener());
                            String s = file1.getAbsolutePath();
                            return;
                        }
                    }

                } else {
                    camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink));
                }
            }
        });

        DisplayMetrics metrics;
        int actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        metrics = getResources().getDisplayMetrics();
        int mScreenWidth = metrics.widthPixels;
        int theme = 0;
        LayoutInflater mInflater = LayoutInflater.from(this);

        backImageView.setImageBitmap(SharedGalleryState.frameBitmap);

        opacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        blurSeekBar = (SeekBar) findViewById(R.id.blur);
        imageOpacitySeekBar = (SeekBar) findViewById(R.id.imgopacity);
        opacityProgress = opacitySeekBar.getProgress();
        int n = blurSeekBar.getProgress();
        canvasLayout = (LinearLayout) findViewById(R.id.first);
        // The frame photo starts draggable through ColorsTouchListener; the photo lock removes and
        // reinstalls this listener.
        backImageView.setOnTouchListener(new ColorsTouchListener());
        // A click on the photo switches the lock and opacity controls over to the photo.
        backImageView.setOnClickListener(new ShowPhotoLockListener());
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
        imageOpacitySeekBar.setOnSeekBarChangeListener(imageOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);
        Drawable d = backImageView.getDrawable();
        // Needs a frame photo: with frameBitmap null the view has no drawable to measure.
        this.backHeight = d.getIntrinsicHeight();
        float backWidth = d.getIntrinsicWidth();
        float scaleFactor = this.scaleFactor;
        // The translation centres the drawable on the focus point: with scaleFactor 1, a 600 by
        // 800 drawable and focus (540, 800), the offset is (540 - 300, 800 - 400) = (240, 400).
        float dy = ((float) backHeight * scaleFactor) / (float) 2;
        backgroundMatrix.postScale(scaleFactor, scaleFactor);
        backgroundMatrix.postTranslate(focusX - (backWidth * scaleFactor) / (float) 2, focusY - dy);
        this.textDialog.callback = new ColorsViewTextListener();

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/ABeeZee-Italic.ttf");

        // Prepare the pulse animation
        pulseAnimation = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Shrinks to 90% around the centre and back: 150 ms per run, 3 repeats in reverse mode, so
        // 4 runs or 600 ms in total.
        pulseAnimation.setDuration(150);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(3);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

    }

    /**
     * Maps the slider to the selected sticker's alpha, inverted: with max 100, progress 25 gives 1
     * - 25 / 100 = 0.75, and full progress makes the sticker fully transparent.
     */
    public final SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            opacityProgress = opacitySeekBar.getProgress();
            float flo = 1.0f - (((float) opacityProgress) / ((float) (opacitySeekBar.getMax())));
            System.out.println("alpha" + flo);
            selectedStickerView.setAlpha(flo);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Sets the frame photo's alpha the same inverted way, but divides by opacitySeekBar's max
     * rather than this bar's, so the full range needs both bars to share one max; with max 100,
     * progress 40 gives alpha 0.6.
     */
    public final SeekBar.OnSeekBarChangeListener imageOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            opacityProgress = imageOpacitySeekBar.getProgress();
            float flo = 1.0f - (((float) opacityProgress) / ((float) (opacitySeekBar.getMax())));
            System.out.println("alpha" + flo);

            backImageView.setAlpha(flo);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Each change blurs from SharedGalleryState.stickerBitmap, the unblurred background, so moving
     * the slider down reduces the blur instead of stacking it.
     */
    public final SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Bitmap origImage = new BitmapDrawable(SharedGalleryState.stickerBitmap).getBitmap();
            int radius = blurSeekBar.getProgress();

            try {
                // The ARGB_8888 copy matches the U8_4 element the blur script uses; if copying
                // throws, the original bitmap is used.
                origImage = copyBitmap(origImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so progress 0 is raised to
            // 1; a value above 25 is rejected by setRadius.
            if (radius < 1) {
                radius = 1;
            }
            Bitmap out = Bitmap.createBitmap(origImage.getWidth(), origImage.getHeight(), Bitmap.Config.ARGB_8888);
            // A RenderScript context is created and destroyed on every progress change.
            RenderScript rs = RenderScript.create(ColorsView.this);
            Allocation allIn = Allocation.createFromBitmap(rs, origImage);
            Allocation allOut = Allocation.createFromBitmap(rs, out);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(allIn);
            script.setRadius(radius);
            script.forEach(allOut);
            allOut.copyTo(out);

            rs.destroy();

            backgroundView.setImageBitmap(out);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Copies through an int array of width × height pixels into a new ARGB_8888 bitmap; a 1000 by
     * 1000 image needs about 4 MB for the array plus 4 MB for the copy.
     */
    public final Bitmap copyBitmap(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        int[] allpixels = new int[bmpOriginal.getHeight() * bmpOriginal.getWidth()];
        bmpOriginal.getPixels(allpixels, 0, bmpOriginal.getWidth(), 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight());
        Bitmap bmpCopy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmpCopy.setPixels(allpixels, 0, bmpCopy.getWidth(), 0, 0, bmpCopy.getWidth(), bmpCopy.getHeight());
        return bmpCopy;
    }


    /**
     * Makes the sticker the only item in edit mode and points the shared controls at stickers: the
     * labels become Stick Opacity and Stick Lock, the sticker opacity panel is shown, and the lock
     * icon follows SharedGalleryState.rotation, where 1 means locked.
     */
    public static void selectSticker(PhotoView imageSticker) {

        if (selectedStickerView != null) {
            selectedStickerView.setInEdit(false);
        }
        if (selectedOverlay != null) {
            selectedOverlay.setInEdit(false);
        }
        selectedStickerView = imageSticker;
        imageSticker.setInEdit(true);

        opacityNameText.setText("Stick Opacity");
        lockNameText.setText("Stick Lock");
        photoOpacityPanel.setVisibility(View.GONE);
        stickerOpacityPanel.setVisibility(View.VISIBLE);
        blurPanel.setVisibility(View.GONE);

        if (SharedGalleryState.rotation == 1) {

            photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);

        } else {

            photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed.
        return false;
    }

    /**
     * With no frame photo, back leaves the screen. With one, the user must confirm in a dialog
     * before the screen finishes.
     */
    @Override
    public final void onBackPressed() {
        if (SharedGalleryState.frameBitmap != null) {
            final Dialog exitdialog = new Dialog(this);
            exitdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitdialog.setContentView(R.layout.exit1);

            TextView dialogText = (TextView) exitdialog
                    .findViewById(R.id.textView);
            DialogTextUtils.setTextAndGetWindow(dialogText, "Do you want to exit this page?", Gravity.CENTER, exitdialog)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            exitdialog.setCancelable(true);

            TextView okButton = (TextView) exitdialog
                    .findViewById(R.id.button);
            TextView backButton = (TextView) exitdialog
                    .findViewById(R.id.button1);
            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A confirmed exit clears the background bitmap, like the save button, so the
                    // next start uses the default background.
                    SharedGalleryState.stickerBitmap = null;

                    exitdialog.cancel();
                    finish();

                }
            });

            backButton.setOnClickListener(new CancelDialogListener(exitdialog));

            exitdialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Deletes depth first and stops at the first failure, returning false and leaving the
     * remaining entries. For a folder holding a.txt and sub/b.txt it deletes a.txt, sub/b.txt, sub
     * and then the folder. Null, missing or special files give false.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] childFiles = file.list();
            int i = childFiles.length;
            int i2 = 0;
            while (i2 < i) {
                if (deleteRecursively(new File(file, childFiles[i2]))) {
                    i2++;
                } else {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing the bundle after super discards everything super saved, view states included,
        // so a recreated screen starts from its onCreate defaults.
        bundle.clear();
    }

}
