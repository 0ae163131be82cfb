/*
 * Runs the compositing screen: the shared frame bitmap is drawn behind an effect image, and the
 * user can layer stickers and cut-outs over it, then save, set it as wallpaper or return a cropped
 * result to the caller. Data comes in and goes out through static fields of SharedGalleryState and
 * holder.ImageHolder rather than through intents. Editing state lives in static fields
 * (currentTextStickerView, currentStickerView, stickerViews) that ClearEditStateClickListener and
 * StickerLayoutListener also read and write. Most tool buttons act only when
 * SharedGalleryState.frameBitmap is non-null, and otherwise blink the camera prompt layout.
 * Buttons that open other tool screens first set a SharedGalleryState field to 2.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.cutout.ColorOverlayView;
import app.cutout.StickerCropDialog2;
import app.cutout.StickerLayout;
import app.cutout.PhotoView;
import app.edit.ColorsCancelClickListener;
import app.edit.DialogTextUtils;
import app.edit.FrameSlot;
import app.edit.SharedGalleryState;
import app.edit.StickerActionListener;
import app.edit.ScanListener;
import app.edit.ColorsViewListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.ListIterator;

/**
 * Implements both touch and click listeners on the activity itself; onTouch returns false, so
 * touches pass on to other handlers.
 */
public class ColorsView1 extends base.BaseActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Request code used when the picked image launches the gallery picker; onActivityResult
     * accepts it along with REQUEST_CAMERA.
     */
    private static final int SELECT_PHOTO = 1;

    /**
     * Focus point in pixels, used to centre imageMatrix. For a 1080x1920 screen, onCreate gives
     * focusX = 540 and focusY = 1920 / 2.4 = 800.
     */
    public float focusX;
    public float focusY;
    /**
     * Zoom multiplier, kept between 0.1 and 10 by ScaleListener. It starts at 1, so the matrix
     * built in onCreate only translates.
     */
    public float scaleFactor = 1f;

    /**
     * Static prompt layout. It is hidden when holder.ImageHolder.bitmap exists, and it blinks when
     * a tool is tapped with no frame bitmap.
     */
    public static RelativeLayout cameraLayout;
    /**
     * Request code that onActivityResult treats the same way as SELECT_PHOTO.
     */
    private static final int REQUEST_CAMERA = 1888;

    /**
     * Built once at the end of onCreate: it scales the background image by scaleFactor, then
     * translates it so the image centre lands on (focusX, focusY).
     */
    public final Matrix imageMatrix = new Matrix();

    /**
     * Intrinsic height of the background drawable, read in onCreate after backImage has been given
     * the frame bitmap.
     */
    public int imageHeight;
    /**
     * Filled from the display metrics in onCreate; both values are static, so any instance reads
     * the most recent values.
     */
    public static int screenHeight;
    public static int screenWidth;

    public ImageView menuToggleButton;
    public ImageView menuItem1;
    public ImageView menuItem2;
    public ImageView flipButton;
    public ImageView galleryButton;
    public ImageView blurButton;
    public ImageView splashButton;
    public ImageView backgroundRemoverButton;

    public LinearLayout adjustButton;
    public LinearLayout closeButton;
    public LinearLayout saveButton;
    public LinearLayout saveToGalleryButton;
    public LinearLayout stickersButton;
    public LinearLayout backgroundsButton;

    public RelativeLayout fabMenu;

    /**
     * Static so other classes can reach these views: backImage shows the frame, effectImage is the
     * overlay whose parent holds the stickers, and pickedImage starts out hidden.
     */
    public static ImageView backImage;
    public static ImageView effectImage;
    public static ImageView pickedImage;

    public AdView adView;

    public WallpaperManager wallpaperManager;
    public Dialog wallpaperDialog;
    /**
     * Drawing cache of drawingArea, captured when the user confirms the wallpaper dialog.
     */
    public Bitmap drawingCacheBitmap;

    /**
     * Drawing cache of drawingArea, captured by the save-to-gallery button.
     */
    public Bitmap savedBitmap;
    public Dialog stickerDialog;
    public RecyclerView stickerRecycler;
    public GalleryAdapter stickerAdapter;
    /**
     * Fifty-one sticker drawables; position i becomes FrameSlot(i, id) in stickerItems when the
     * sticker picker opens.
     */
    public final int[] stickerResources = new int[]{
            R.drawable.getpic, R.drawable.st01, R.drawable.st02, R.drawable.st03,
            R.drawable.st04, R.drawable.st05, R.drawable.st06, R.drawable.st07,
            R.drawable.st08, R.drawable.st09, R.drawable.st10, R.drawable.st11,
            R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15,
            R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19,
            R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23,
            R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27,
            R.drawable.st28, R.drawable.st29, R.drawable.st30, R.drawable.st31,
            R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35,
            R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39,
            R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43,
            R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47,
            R.drawable.st48, R.drawable.st49, R.drawable.st50
    };
    /**
     * Rebuilt from stickerResources each time the sticker dialog opens. It is cleared first once
     * it already holds a full set, so it does not keep growing.
     */
    public final ArrayList<FrameSlot> stickerItems = new ArrayList<>();

    public ColorsView1() {
        new ArrayList<>(Arrays.asList("Turbon", "Sun Glasses", "Men Hair", "Beard", "Love", "Plants", "Smiley", "Flowers", "Birds", "Butterfly"));
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new PointF(0.0f, 0.0f);
    }

    // Scaling event listener for image zoom
    public final class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Gestures compound, so each new factor multiplies the running total. From 8.0, a
            // gesture factor of 1.5 gives 12.0, which is then clamped to 10.0.
            scaleFactor *= scaleGestureDetector.getScaleFactor();
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));
            return true;
        }
    }

    // Delete a file or a directory recursively
    public final boolean deleteRecursive(File fileToDelete) {
        if (fileToDelete == null) {
            return false;
        } else if (fileToDelete.isDirectory()) {
            // Directory entries come back as bare names, so each one is rebuilt as a File under
            // its parent before the recursive call.
            ListIterator<String> iterator = Arrays.asList(fileToDelete.list()).listIterator();
            while (iterator.hasNext()) {
                if (!deleteRecursive(new File(fileToDelete, iterator.next()))) {
                    return false;
                }
            }
            // The directory is removed only after all its children, because File.delete fails on a
            // directory that is not empty.
            return fileToDelete.delete();
        } else if (fileToDelete.isFile()) {
            return fileToDelete.delete();
        } else {
            return false;
        }
    }

    /**
     * Layout that holds the whole composition. Its drawing cache is the image source for
     * wallpaper, save to gallery and the cropped result.
     */
    public RelativeLayout drawingArea;

    /**
     * The sticker currently in edit mode, one field per sticker kind. Static so the separate
     * listener classes can swap the selection without a reference to the activity.
     */
    public static PhotoView currentTextStickerView;
    public static ColorOverlayView currentStickerView;
    /**
     * Every sticker view added in this session. It is created fresh near the end of onCreate, so
     * any list from an earlier instance is replaced.
     */
    public static ArrayList<View> stickerViews;
    /**
     * Set to effectImage's parent, so stickers are added as siblings of the overlay inside the
     * same layout.
     */
    public ViewGroup stickerContainer;

    public StickerLayout stickerLayout;
    public ScaleAnimation pulseAnimation;
    /**
     * Static crop-dialog controller. onCreate builds it and then assigns its listener, which turns
     * the cropped preview into a sticker.
     */
    public static StickerCropDialog2 stickerController;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing the bundle after super has filled it drops all saved view and fragment state,
        // so a recreated activity starts from an empty state.
        bundle.clear();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.PeldaTro.village.ixvetec.R.layout.activity_colors_view1);

        // Loads a banner ad into the layout's AdView as soon as the content view exists.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        // Clean the cache and request garbage collection
        getResources().getDisplayMetrics();
        // Asks for finalization and garbage collection, then empties the app cache directory. Any
        // exception is swallowed so that clearing the cache can never stop onCreate.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception exception) {
        }
        stickerController = new StickerCropDialog2(this);

        // Runtime permissions
        boolean permissionsRequested = false;
        // Runtime permission prompts exist only from API 23. Both requests use request code 112.
        if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.M) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // If either read storage or camera is not granted, the prompt asks for all three
            // permissions, and the flag stops the second request below from asking again.
            if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                permissionsRequested = true;
            }
        }
        // Runs on every API level unless the request above was already made. WRITE_EXTERNAL_STORAGE
        // matters for the pre-Q save path, which writes directly to external storage.
        if (!permissionsRequested && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    112);
        }

        // Camera prompt layout, hidden once an image is available
        cameraLayout = ((RelativeLayout) findViewById(com.PeldaTro.village.ixvetec.R.id.camphoto));
        // If holder.ImageHolder.bitmap is null, frameBitmap keeps whatever value it already had,
        // and the camera prompt stays visible.
        if (holder.ImageHolder.bitmap != null) {
            SharedGalleryState.frameBitmap = holder.ImageHolder.bitmap;
            cameraLayout.setVisibility(View.GONE);
        }

        // Status bar height is looked up by its resource name; it stays 0 when the platform has no
        // such dimension.
        int statusBarHeight = 0;
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display size in pixels, stored in the static fields and used for the focus point
        // below.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.d("mFennickwidth" + screenWidth, "mFennickheight" + screenHeight);

        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        Display display = getWindowManager().getDefaultDisplay();
        // The vertical focus sits above centre: dividing by 2.4 instead of 2 puts it at about 42%
        // of the screen height.
        focusX = ((float) screenWidth) / 2.0f;
        focusY = ((float) screenHeight) / 2.4f;
        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);

        RelativeLayout rl_sbar_layout = findViewById(com.PeldaTro.village.ixvetec.R.id.seekbarlayout);

        effectImage = findViewById(com.PeldaTro.village.ixvetec.R.id.iv_effect_img);
        // This placeholder is shown only until the effect bitmap is set further down, which
        // replaces it.
        effectImage.setImageResource(com.PeldaTro.village.ixvetec.R.drawable.f2);


        adjustButton = findViewById(com.PeldaTro.village.ixvetec.R.id.adjust);
        saveButton = findViewById(com.PeldaTro.village.ixvetec.R.id.save);
        saveToGalleryButton = findViewById(com.PeldaTro.village.ixvetec.R.id.save1);
        closeButton = findViewById(com.PeldaTro.village.ixvetec.R.id.close);
        stickersButton = findViewById(com.PeldaTro.village.ixvetec.R.id.stickers);
        backgroundsButton = findViewById(com.PeldaTro.village.ixvetec.R.id.backgrounds);

        fabMenu = findViewById(R.id.fabmenu);
        menuItem1 = findViewById(R.id.b1);
        menuItem2 = findViewById(R.id.b2);
        flipButton = findViewById(R.id.b3);
        galleryButton = findViewById(R.id.b4);
        menuToggleButton = findViewById(R.id.b5);

        blurButton = findViewById(R.id.b6);
        splashButton = findViewById(R.id.b7);
        backgroundRemoverButton = findViewById(R.id.b8);

        // Runs when the crop dialog finishes. Nothing happens when
        // SharedGalleryState.previewBitmap is null, so the sticker dialog then stays open.
        stickerController.listener = new StickerCropDialog2.StickerListener2() {
            // The traced cut-out becomes a sticker, as a picked sticker does.
            @Override
            public void onStickerCropped() {
                if (SharedGalleryState.previewBitmap != null) {
                    PhotoView cutSticker = new PhotoView(ColorsView1.this);
                    cutSticker.setBitmap(SharedGalleryState.previewBitmap);
                    cutSticker.setOperationListener(new StickerActionListener(cutSticker));
                    // A size of -1 is MATCH_PARENT, so the sticker view covers the whole
                    // container.
                    stickerContainer.addView(cutSticker, new RelativeLayout.LayoutParams(-1, -1));
                    stickerViews.add(cutSticker);
                    // Both earlier selections leave edit mode first, so only the new cut-out shows
                    // as being edited.
                    if (currentTextStickerView != null) {
                        currentTextStickerView.setInEdit(false);
                    }
                    if (currentStickerView != null) {
                        currentStickerView.setInEdit(false);
                    }
                    currentTextStickerView = cutSticker;
                    cutSticker.setInEdit(true);
                    // Closes the sticker picker that led to the crop, which returns the user to
                    // the composition.
                    stickerDialog.cancel();
                }
            }
        };

        backImage = findViewById(com.PeldaTro.village.ixvetec.R.id.iv_back_img);
        pickedImage = findViewById(com.PeldaTro.village.ixvetec.R.id.picimg);

        // The frame bitmap may be null here; the tool buttons check for that before acting.
        backImage.setImageBitmap(SharedGalleryState.frameBitmap);
        pickedImage.setVisibility(View.GONE);

        // Uses the result bitmap another screen stored in SharedGalleryState; falls back to a
        // bundled drawable when none is set.
        Bitmap effectBitmap = SharedGalleryState.resultBitmap;
        if (effectBitmap == null) {
            effectBitmap = BitmapFactory.decodeResource(getResources(), com.PeldaTro.village.ixvetec.R.drawable.f1);
        }
        effectImage.setImageBitmap(effectBitmap);


        // Opens or closes the tool menu based on menuItem1's visibility, and moves all seven items
        // together so they stay in step.
        menuToggleButton.setOnClickListener(v -> {
            Animation slideDown = AnimationUtils.loadAnimation(this, com.PeldaTro.village.ixvetec.R.anim.enter_from_bottom);
            Animation slideUp = AnimationUtils.loadAnimation(this, com.PeldaTro.village.ixvetec.R.anim.exit_from_top);

            if (menuItem1.getVisibility() == View.GONE) {
                Transition transition = new AutoTransition();
                transition.setDuration(250);
                // The delayed transition animates the layout change caused by the visibility
                // changes below, while each button also plays its own slide animation.
                TransitionManager.beginDelayedTransition(fabMenu, transition);
                menuItem1.startAnimation(slideDown);
                menuItem2.startAnimation(slideDown);
                flipButton.startAnimation(slideDown);
                galleryButton.startAnimation(slideDown);
                blurButton.startAnimation(slideDown);
                splashButton.startAnimation(slideDown);
                backgroundRemoverButton.startAnimation(slideDown);

                menuItem1.setVisibility(View.VISIBLE);
                menuItem2.setVisibility(View.VISIBLE);
                flipButton.setVisibility(View.VISIBLE);
                galleryButton.setVisibility(View.VISIBLE);
                blurButton.setVisibility(View.VISIBLE);
                splashButton.setVisibility(View.VISIBLE);
                backgroundRemoverButton.setVisibility(View.VISIBLE);

                // The rotation values are absolute: 180 when the menu is open and 90 when it is
                // closed, so repeated taps switch between the two angles.
                menuToggleButton.animate().rotation(180).start();
                menuToggleButton.setImageResource(com.PeldaTro.village.ixvetec.R.drawable.minus);
            } else {
                Transition transition = new AutoTransition();
                transition.setDuration(250);
                TransitionManager.beginDelayedTransition(fabMenu, transition);
                menuItem1.startAnimation(slideUp);
                menuItem2.startAnimation(slideUp);
                flipButton.startAnimation(slideUp);
                galleryButton.startAnimation(slideUp);
                blurButton.startAnimation(slideUp);
                splashButton.startAnimation(slideUp);
                backgroundRemoverButton.startAnimation(slideUp);



                menuItem1.setVisibility(View.GONE);
                menuItem2.setVisibility(View.GONE);
                flipButton.setVisibility(View.GONE);
                galleryButton.setVisibility(View.GONE);
                blurButton.setVisibility(View.GONE);
                splashButton.setVisibility(View.GONE);
                backgroundRemoverButton.setVisibility(View.GONE);

                menuToggleButton.animate().rotation(90).start();
                menuToggleButton.setImageResource(com.PeldaTro.village.ixvetec.R.drawable.plus);
            }
        });


        // Background remover

        backgroundRemoverButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                // Sets stepCount to 2 in the shared state before launching the remover screen,
                // which then works from the shared bitmaps.
                SharedGalleryState.stepCount = 2;
                Intent galleryIntent = new Intent(ColorsView1.this, BGRemoverActivity.class);
                startActivity(galleryIntent);
                overridePendingTransition(com.PeldaTro.village.ixvetec.R.anim.fin, com.PeldaTro.village.ixvetec.R.anim.fout);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }

        });




        flipButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                // Reads the bitmap currently shown, not frameBitmap, so each press mirrors the
                // previous result and two presses give back the original orientation.
                final BitmapDrawable drawee = (BitmapDrawable) backImage.getDrawable();
                Bitmap bit1 = drawee.getBitmap();
                // Mirror the image horizontally
                Matrix matrix = new Matrix();
                // A scale of -1 on x mirrors the image; createBitmap shifts the result back into
                // the positive range, so the output keeps the source width and height.
                matrix.postScale(-1.0f, 1.0f);
                Bitmap bit2 = Bitmap.createBitmap(bit1, 0, 0, bit1.getWidth(), bit1.getHeight(), matrix, true);
                backImage.setImageBitmap(bit2);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }


        });


        // Adds a new overlay sticker, registers it with both stickerLayout and stickerContainer,
        // and makes it the current sticker in edit mode.
        menuItem2.setOnClickListener(v -> {
            if (SharedGalleryState.frameBitmap != null) {
                if (currentTextStickerView != null) {
                    currentTextStickerView.setInEdit(false);
                }
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }

                System.out.println("textview sticker");

                final ColorOverlayView newEditView = new ColorOverlayView(this);
                // Each overlay starts from the same drawable and gets its own ColorsViewListener,
                // bound to this activity and to that view.
                newEditView.setImageResource(com.PeldaTro.village.ixvetec.R.drawable.tr);
                newEditView.setOperationListener(new ColorsViewListener(this, newEditView));
                stickerLayout.addSticker(newEditView);
                stickerLayout.show();
                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) -1, (int) -1);
                stickerViews.add(newEditView);
                stickerContainer.addView(newEditView, lp);
                if (currentTextStickerView != null) {
                    currentTextStickerView.setInEdit(false);
                }
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                // The new overlay replaces the previous selection, which was taken out of edit
                // mode just above.
                currentStickerView = newEditView;
                newEditView.setInEdit(true);
            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        //Blur effect button action

        blurButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                // Sets SharedGalleryState.scale to 2 before opening the blur screen.
                SharedGalleryState.scale = 2;
                Intent galleryIntent = new Intent(ColorsView1.this, SuitBlur.class);
                startActivity(galleryIntent);
                overridePendingTransition(com.PeldaTro.village.ixvetec.R.anim.fin, com.PeldaTro.village.ixvetec.R.anim.fout);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        //Splash effect button action

        splashButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                // Sets SharedGalleryState.lastY to 2 before opening the splash screen.
                SharedGalleryState.lastY = 2;
                Intent galleryIntent = new Intent(ColorsView1.this, SplashLayout.class);
                startActivity(galleryIntent);
                overridePendingTransition(com.PeldaTro.village.ixvetec.R.anim.fin, com.PeldaTro.village.ixvetec.R.anim.fout);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

            }
        });


        galleryButton.setOnClickListener(v -> {
            if (SharedGalleryState.frameBitmap != null) {
                // Same stepCount value as the background remover, then opens the gallery screen
                // without the custom transition.
                SharedGalleryState.stepCount = 2;
                Intent galleryIntent = new Intent(ColorsView1.this, GalleryActivity.class);
                startActivity(galleryIntent);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        // Set wallpaper Button
        menuItem1.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                if (currentTextStickerView != null) {
                    currentTextStickerView.setInEdit(false);
                }
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                // Builds the confirmation dialog each time the button is tapped; the listeners
                // below capture this field.
                wallpaperDialog = new Dialog(this);
                wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                wallpaperDialog.setContentView(com.PeldaTro.village.ixvetec.R.layout.setwall);
                TextView textView = wallpaperDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.textView);
                textView.setText("Do You Want to set Wallpaper?");
                textView.setGravity(Gravity.CENTER);
                wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                wallpaperDialog.setCancelable(true);
                TextView yes = wallpaperDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.button);
                TextView no = wallpaperDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.button1);

                yes.setOnClickListener(v13 -> {
                    // Drops the earlier capture so the drawing cache is read fresh.
                    if (drawingCacheBitmap != null) {
                        drawingCacheBitmap = null;
                    }
                    // With the cache enabled, getDrawingCache builds it on request, so the
                    // wallpaper matches what drawingArea shows right now.
                    drawingArea.setDrawingCacheEnabled(true);
                    drawingCacheBitmap = drawingArea.getDrawingCache();
                    Drawable drawable = new BitmapDrawable(drawingCacheBitmap);

                    if (wallpaperManager != null) {
                        wallpaperManager = null;
                    }
                    wallpaperManager = WallpaperManager.getInstance(ColorsView1.this);
                    // Offset steps of 1 on both axes and desired dimensions equal to the captured
                    // size ask the launcher to show the bitmap without scrolling or stretching.
                    wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
                    wallpaperManager.suggestDesiredDimensions(drawingCacheBitmap.getWidth(), drawingCacheBitmap.getHeight());
                    try {
                        wallpaperManager.setBitmap(drawingCacheBitmap);
                        // On IOException these lines are skipped and the dialog stays open.
                        drawingArea.setDrawingCacheEnabled(false);

                        Toast toast = Toast.makeText(ColorsView1.this,"Setwall Done ." ,Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        wallpaperDialog.cancel();
                    } catch (IOException e) {
                        drawingArea.setDrawingCacheEnabled(false);
                        Toast.makeText(ColorsView1.this, "Setwall failed.", Toast.LENGTH_SHORT).show();
                    }
                });
                // Declining only closes the dialog; the composition is left as it was.
                no.setOnClickListener(v12 -> wallpaperDialog.cancel());

                wallpaperDialog.show();

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        // Sticker Button
        stickersButton.setOnClickListener(v -> {
            if (SharedGalleryState.frameBitmap != null) {
                if (currentTextStickerView != null) {
                    currentTextStickerView.setInEdit(false);
                }
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                // On the first open the list is empty and 51 slots are added; on a later open the
                // size is 51, which reaches the array length, so the list is cleared before the
                // same 51 are added again.
                if (stickerItems.size() >= stickerResources.length) {
                    stickerItems.clear();
                }
                for (int i = 0; i < stickerResources.length; i++) {
                    int k = stickerResources[i];
                    Log.d("contdada " + i, "k:" + "asasas " + k);
                    stickerItems.add(new FrameSlot(i, k));

                }

                Log.d("First click " + stickerItems, "String item:  " + stickerItems.size());

                stickerDialog = new Dialog(this, com.PeldaTro.village.ixvetec.R.style.dialog_style);


                stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stickerDialog.setContentView(com.PeldaTro.village.ixvetec.R.layout.stick_search);

                // The dialog fills the whole window on a white background.
                stickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));


                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                stickerDialog.show();
                stickerRecycler = stickerDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerView1);
                stickerRecycler.setVisibility(View.VISIBLE);

                LinearLayout imgBack = stickerDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.imgBack);
                TextView txtTitle = stickerDialog.findViewById(com.PeldaTro.village.ixvetec.R.id.txtTitle);
                txtTitle.setText("Stickers");
                // The back row in the picker header uses ColorsCancelClickListener, bound to this
                // activity.
                imgBack.setOnClickListener(new ColorsCancelClickListener(this));


                // Three columns scrolling vertically; setHasFixedSize says adapter changes will
                // not resize the RecyclerView.
                StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                stickerRecycler.setLayoutManager(gaggeredGridLayoutManager);
                stickerRecycler.setHasFixedSize(true);
                stickerAdapter = new GalleryAdapter(stickerItems);
                stickerRecycler.setAdapter(stickerAdapter);
                // Taps on a sticker cell go to StickerCategoryListener, bound to this activity.
                stickerAdapter.listener = new StickerCategoryListener(this);
                stickerDialog.show();
            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });


        // Adjust Button
        adjustButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                // Sets SharedGalleryState.sampleSize to 2 before opening the adjust screen.
                SharedGalleryState.sampleSize = 2;
                Intent galleryIntent = new Intent(ColorsView1.this, Adjust.class);
                startActivity(galleryIntent);
                overridePendingTransition(com.PeldaTro.village.ixvetec.R.anim.fin, com.PeldaTro.village.ixvetec.R.anim.fout);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        // Backgrounds button

        backgroundsButton.setOnClickListener(v -> {

            if (SharedGalleryState.frameBitmap != null) {
                if (currentTextStickerView != null) {
                    currentTextStickerView.setInEdit(false);
                }
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }

                // Opens the background-frame screen after clearing edit mode, with no custom
                // transition.
                final Intent g3n = new Intent(ColorsView1.this, inneroffframeActivity.class);
                startActivity(g3n);

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }

        });

        // A tap on the background takes both current stickers out of edit mode; the touch listener
        // handles dragging the image.
        backImage.setOnTouchListener(new ViewTransformTouchListener2());
        backImage.setOnClickListener(new ClearEditStateClickListener());

        pickedImage.setOnClickListener(v -> {
            if (currentTextStickerView != null) {
                currentTextStickerView.setInEdit(false);
            }
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }

            // getExternalCacheDir returns null when shared storage is not available, so the
            // FileProvider step is skipped in that case.
            File photoFile = getExternalCacheDir();
            if (photoFile != null) {
                File newFile = new File(photoFile.getPath(), " img.jpg");
                FileProvider.getUriForFile(ColorsView1.this,
                        "com.PeldaTro.village.ixvetec",
                        newFile);
            }

            // Opens the system image picker; the result returns to onActivityResult with request
            // code SELECT_PHOTO.
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, SELECT_PHOTO);
        });


        closeButton.setOnClickListener(view -> {

            if (currentTextStickerView != null) {
                currentTextStickerView.setInEdit(false);
            }
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
            // Goes through onBackPressed, so the exit confirmation is shown whenever a frame
            // bitmap is loaded.
            onBackPressed();
        });

        // Save button: crops the drawing to its visible pixels and returns it to the editor

        saveButton.setOnClickListener(v -> {
            if (currentTextStickerView != null) {
                currentTextStickerView.setInEdit(false);
            }
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }


            if (SharedGalleryState.frameBitmap != null) {
                // The cache is built explicitly before it is read, and it is destroyed once the
                // crop has been copied out.
                drawingArea.setDrawingCacheEnabled(true);

                drawingArea.buildDrawingCache();
                Bitmap bmp = drawingArea.getDrawingCache();
                // The minimum bounds start at the bitmap size and the maximum bounds at -1, so any
                // pixel found pulls them inward. If no pixel is found, the maximums stay below the
                // minimums.
                int xMin = bmp.getWidth();
                int yMin = bmp.getHeight();
                int xMax = -1, yMax = -1;
                for (int y = 0; y < bmp.getHeight(); y++) {
                    for (int x = 0; x < bmp.getWidth(); x++) {
                        // Shifting right by 24 and masking with 0xff gives the alpha channel; any
                        // pixel that is not fully transparent counts as content.
                        if (((bmp.getPixel(x, y) >> 24) & 0xff) > 0) {

                            if (x < xMin) {
                                xMin = x;
                            }
                            if (x > xMax) {
                                xMax = x;
                            }
                            if (y < yMin) {
                                yMin = y;
                            }
                            if (y > yMax) {
                                yMax = y;
                            }
                        }
                    }
                }
                Bitmap bmap;
                // Example: if only (10,20) and (30,25) have alpha, the crop starts at (10,20) and
                // is 30-10+1 = 21 wide and 25-20+1 = 6 high. A fully transparent cache gives null
                // instead.
                if (xMax >= xMin && yMax >= yMin) {
                    bmap = Bitmap.createBitmap(bmp, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);
                } else {
                    bmap = null;

                }
                SharedGalleryState.maskBitmap = bmap;
                drawingArea.destroyDrawingCache();
                // holder.ImageHolder.bitmap is only replaced when the crop produced a bitmap, so
                // an empty drawing leaves the earlier one in place.
                if (SharedGalleryState.maskBitmap != null) {
                    holder.ImageHolder.bitmap = SharedGalleryState.maskBitmap;
                }
                // Clearing the result bitmap means the effect image falls back to the bundled
                // drawable the next time this screen opens.
                SharedGalleryState.resultBitmap = null;
                Intent intent = new Intent(ColorsView1.this, PhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                // The intent is delivered to the caller's onActivityResult with RESULT_OK and the
                // MESSAGE extra, and finish then closes this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));
            }
        });

        saveToGalleryButton.setOnClickListener(v -> {

            if (currentTextStickerView != null) {
                currentTextStickerView.setInEdit(false);
            }
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
            if (SharedGalleryState.frameBitmap != null) {

                drawingArea.setDrawingCacheEnabled(true);
                // From Android 10 the image goes through MediaStore with a relative DCIM path, so
                // no direct file path or storage permission is needed for the write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawingArea.setDrawingCacheEnabled(true);
                            savedBitmap = drawingArea.getDrawingCache();
                            ContentResolver resolver = ColorsView1.this.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            // The file name is IMG_ followed by a yyyyMMdd_HHmmss timestamp and
                            // .png; two saves within the same second produce the same name.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            String p = Environment.DIRECTORY_DCIM + File.separator + "Fennick";
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, p);
                            try {
                                // Inserting the row creates the gallery entry first, and
                                // openOutputStream then gives a stream to its content. PNG ignores
                                // the quality value of 100.
                                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                OutputStream fos = resolver.openOutputStream(imageUri);
                                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                Toast toast = Toast.makeText(ColorsView1.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                drawingArea.setDrawingCacheEnabled(false);
                                fos.flush();
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Before Android 10 the PNG is written straight under the root of
                            // external storage, which needs WRITE_EXTERNAL_STORAGE.
                            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                            File myDir = new File(root, "Fennick");
                            boolean result = true;
                            if (!myDir.exists()) {
                                result = myDir.mkdirs();
                            }
                            // The write is attempted only if the folder already existed or mkdirs
                            // succeeded.
                            if (result) {

                                String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                                String fname = myDir.getPath() + File.separator + name;
                                File file = new File(fname);
                                Log.e("PATH", file.getAbsolutePath());
                                FileOutputStream out = null;
                                drawingArea.setDrawingCacheEnabled(true);
                                savedBitmap = drawingArea.getDrawingCache();
                                try {
                                    out = new FileOutputStream(file);
                                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    drawingArea.setDrawingCacheEnabled(false);

                                    Toast toast = Toast.makeText(ColorsView1.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    out.flush();
                                    out.close();
                                } catch (FileNotFoundException e) {
                                    Log.e("GREC", e.getMessage(), e);
                                } catch (IOException e) {
                                    Log.e("GREC", e.getMessage(), e);
                                }
                                // Asks the media scanner to index the new file so the gallery
                                // shows it. This is the only path that returns early.
                                MediaScannerConnection.scanFile(ColorsView1.this, new String[]{file.getAbsolutePath()}, null, new ScanListener());
                                file.getAbsolutePath();
                                return;

                            }

                        }
                // Reached after the Android 10 path finishes and when the folder cannot be
                // created, because the successful pre-Android 10 path returns before this point.
                Log.d("MyCameraApp", "failed to create directory");

            } else {
                cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, com.PeldaTro.village.ixvetec.R.anim.blink));

            }
        });

        int buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // stickerLayout and stickerViews are created here, after the click listeners that use them
        // are registered. Those listeners only run once onCreate has returned, so both are set by
        // then.
        stickerLayout = new StickerLayout(this);
        stickerViews = new ArrayList();
        stickerViews.clear();

        // Stickers are attached to the overlay's parent so they stack above the background inside
        // the same layout.
        stickerContainer = (ViewGroup) effectImage.getParent();

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        drawingArea = findViewById(com.PeldaTro.village.ixvetec.R.id.relAllDraw);

        // The drawable comes from the frame bitmap set earlier, so its intrinsic size is the
        // bitmap's size.
        final Drawable imageDrawable = backImage.getDrawable();
        imageHeight = imageDrawable.getIntrinsicHeight();
        int imageWidth = imageDrawable.getIntrinsicWidth();
        float centerOffsetY = (imageHeight * scaleFactor) / 2f;
        imageMatrix.postScale(scaleFactor, scaleFactor);
        // The scale comes before the translate, so the offset uses scaled sizes. A 1000x1500 image
        // at scale 1 with focus (540,800) moves by (40,50).
        imageMatrix.postTranslate(focusX - (imageWidth * scaleFactor / 2f), focusY - centerOffsetY);
        new ScaleGestureDetector(this, new ScaleListener());
        // Show and hide events from stickerLayout update the static current sticker through
        // StickerLayoutListener.
        stickerLayout.listener = new StickerLayoutListener();
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee-Italic.ttf");
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.PeldaTro.village.ixvetec.R.id.seekbarlayout);
        // The view shrinks to 90% around its own centre (pivot type 1 is relative to self, at
        // 0.5). Each run takes 150 ms. A repeat count of 3 gives 4 runs, and reverse mode
        // alternates shrink and grow, so the view ends back at full size after 600 ms.
        pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
        pulseAnimation.setDuration(150);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(3);
        pulseAnimation.setRepeatMode(2);
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        int i3 = 1;
        // Only handles successful camera or picker results; any other result code is ignored.
        if ((i == REQUEST_CAMERA || i == SELECT_PHOTO) && i2 == RESULT_OK) {
            Uri uri;
            if (intent != null && intent.getData() != null) {
                String action = intent.getAction();
                // The result is treated as a camera capture unless the returned intent has data
                // and an action other than IMAGE_CAPTURE; a normal gallery pick therefore uses its
                // own data URI.
                if (action == null || !action.equals("android.media.action.IMAGE_CAPTURE")) {
                    i3 = 0;
                }
            }
            if (i3 != 0) {
                uri = null;

                File file = getExternalCacheDir();
                if (file != null) {
                    // The authority and the " img.jpg" name match the ones used when the picker is
                    // launched. FileProvider throws IllegalArgumentException if the path is not
                    // covered by its configuration.
                    uri = FileProvider.getUriForFile(this,
                            "com.PeldaTro.village.ixvetec",
                            new File(file.getPath(), " img.jpg"));
                }
            } else {
                uri = intent.getData();
            }
            int pickState = SharedGalleryState.currentIndex;
        }
        int pickState = SharedGalleryState.currentIndex;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Called only for configuration changes the activity handles itself; otherwise the activity is
     * recreated and onCreate recomputes the focus point.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int i = configuration.orientation;
        // Portrait keeps the current focus. Landscape recomputes it from the display, using the
        // height for X and the width for Y.
        if (i == Configuration.ORIENTATION_PORTRAIT) {
        } else if (i == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = getWindowManager().getDefaultDisplay();
            focusX = ((float) display.getHeight()) / 2.0f;
            focusY = ((float) display.getWidth()) / 2.4f;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }

    @Override
    public final void onBackPressed() {
        // With a frame loaded, going back asks for confirmation; without one, it falls back to the
        // default behaviour right away.
        if (SharedGalleryState.frameBitmap != null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(com.PeldaTro.village.ixvetec.R.layout.exit1);
            TextView textView = (TextView) dialog.findViewById(com.PeldaTro.village.ixvetec.R.id.textView);
            // DialogTextUtils sets the message and gravity and returns the dialog window, which is
            // then given a transparent background.
            DialogTextUtils.setTextAndGetWindow(textView, "Do you want to exit this page?", Gravity.CENTER, dialog)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView textView2 = dialog.findViewById(com.PeldaTro.village.ixvetec.R.id.button);
            TextView textView3 = dialog.findViewById(com.PeldaTro.village.ixvetec.R.id.button1);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming clears the result bitmap so the next visit starts from the
                    // bundled effect image, then closes the dialog and the screen.
                    SharedGalleryState.resultBitmap = null;
                    dialog.cancel();
                    finish();
                }
            });
            // Declining only closes the dialog and keeps the user on this screen.
            textView3.setOnClickListener(new DialogCancelClickListener(dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
