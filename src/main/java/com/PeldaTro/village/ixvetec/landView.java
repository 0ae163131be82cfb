/*
 * Runs an editing screen that stacks a cut-out photo (backImage) over a background image
 * (effectImage) inside one canvas. The user can add photo and text stickers, change opacity, and
 * blur, flip or recolour the background. Layers can be locked, and the composite is either written
 * to the gallery or cropped and handed back to PhotoEditorActivity. Screen state lives in static
 * fields and in SharedGalleryState, so onCreate must run before OnClickbuttns, selectSticker or
 * the seek bar listeners touch it, and values such as frameBitmap, stickerBitmap and the lock
 * flags outlast a single instance. Buttons that need a photo test SharedGalleryState.frameBitmap
 * and blink camPhotoLayout when it is null. The blur listener, the flip button and the colour
 * picker each read or replace SharedGalleryState.stickerBitmap as the background source.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

import base.BaseActivity;
import colorpicker.ColorPickerDialog;
import app.edit.DialogTextUtils;
import app.edit.FrameSlot;
import app.edit.LandViewCancelClickListener;
import app.edit.ScanListener;
import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.TextStickerOperationListener;
import holder.ImageHolder;
import app.cutout.PhotoView;
import app.cutout.TextInputDialog;
import app.cutout.ColorOverlayView;

/**
 * The static view fields let static code such as selectSticker reach the screen's widgets. Each
 * onCreate reassigns them, so they always point at the views of the instance created most
 * recently, not necessarily the one handling a call.
 */
public class landView extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    public static LinearLayout photoOpacityButton;
    public static LinearLayout bgBlurButton;
    public static LinearLayout seekLayout;
    public static LinearLayout optionsLayout;
    public static RelativeLayout camPhotoLayout;
    public static ImageView effectImage;
    public static ImageView backImage;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Holds every photo sticker and text sticker added to canvasLayout, in the order they were
     * added. The shown code reads only its size, as the test for whether the sticker lock and the
     * sticker opacity bar have anything to act on.
     */
    public static ArrayList<View> mViews;
    /**
     * The text sticker in edit mode, if any. Handlers call setInEdit(false) on it and on
     * currentSticker before opening another screen or adding a new layer, so at most one selection
     * outline stays visible.
     */
    public static ColorOverlayView currentTextSticker;
    /**
     * The photo sticker that the sticker opacity bar changes. Adding a text sticker does not clear
     * it, so the opacity bar keeps acting on the last photo sticker selected.
     */
    public static PhotoView currentSticker;
    public static SeekBar blurSeekBar;
    public static ScrollView blurScroll;
    public static ScrollView stickerOpacityScroll;
    public static RelativeLayout seekbarLayout;
    public static ImageView lockIcon;
    public static ImageView bgLockIcon;
    /**
     * Set to true after a colour is picked and reset to false in every onCreate. The background
     * blur button reads it to decide whether to show the blur bar.
     */
    public static boolean colorBackground;
    public static ScrollView photoOpacityScroll;
    public static LinearLayout flipButton;
    public static TextView lockName;
    public static TextView opacityName;
    public Bitmap initialSticker;
    /**
     * Holds the drawing cache of firstLayout taken by the save1 branch. That bitmap is what gets
     * compressed to PNG.
     */
    public Bitmap saveBitmap;
    public ScaleAnimation scaleAnimation;
    public TextInputDialog textDialog;
    public SeekBar stickerOpacitySeekBar;
    /**
     * Last progress read from whichever opacity bar moved, because both opacity listeners write
     * this one field.
     */
    public int opacity;
    public Dialog stickerDialog;
    /**
     * The parent of backImage. Stickers are added to it with match_parent parameters (-1, -1), so
     * each sticker view covers the whole canvas and positions its own bitmap inside it.
     */
    public ViewGroup canvasLayout;
    public int imageHeight;
    public LinearLayout adjustButton;
    /**
     * Created empty in onCreate. The shown code uses only its size, in a log line.
     */
    public ArrayList categoryList;
    public LinearLayout firstLayout;
    public SeekBar photoOpacitySeekBar;
    public LinearLayout eraseButton;
    public LinearLayout duplicateButton;
    public RecyclerView recyclerView;
    public LinearLayout colorBgButton;
    public LinearLayout textButton;
    public ImageView optionsClose;
    /**
     * Rebuilt on every open of the sticker dialog around the shared stickerItems list.
     */
    public GalleryAdapter2 stickerAdapter;
    public ImageView editIcon;
    /**
     * Array order fixes each sticker's position, because FrameSlot receives the index i along
     * with the id. Inserting an entry shifts every later index.
     */
    public final int[] stickerIds = {R.drawable.getpic,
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
     * Starts at -1, which as an ARGB colour int is opaque white. The colour picker replaces it,
     * and the new value is applied as effectImage's background colour.
     */
    public int backgroundColor;
    /**
     * In onCreate it is scaled by scale and then translated so the image's centre lands on
     * (focusX, focusY). For example, a 400x600 drawable at scale 1 with focus (540, 800) gives a
     * translation of (340, 500).
     */
    public final Matrix matrix;
    /**
     * Multiplied by each pinch factor in ScaleListener and kept between 0.1 and 10.
     */
    public float scale;
    /**
     * The point the matrix centres the image on. onCreate sets it to half the screen width and the
     * screen height divided by 2.4, so a 1080x1920 screen gives (540, 800).
     */
    public float focusX;
    public float focusY;
    /**
     * Both lock constants are fixed at 1 by the constructor and appear only in the log lines of
     * the bglock branch.
     */
    public final int frameLock;
    public final int bgLock;
    /**
     * FrameSlot entries that back the sticker grid. The list lives as long as the activity, so the
     * stickers branch clears it before refilling to avoid duplicates.
     */
    public final ArrayList stickerItems;
    public final SeekBar.OnSeekBarChangeListener photoOpacityListener;
    public final SeekBar.OnSeekBarChangeListener stickerOpacityListener;
    public final SeekBar.OnSeekBarChangeListener blurListener;

    /**
     * Handles the buttons wired by id in the layout. Most branches first hide the seek bar strip
     * (8 is GONE), show the options panel (0 is VISIBLE) and take both sticker selections out of
     * edit mode, then start another screen or change a lock. Branches that need a photo break out
     * of the switch when SharedGalleryState.frameBitmap is null, which leads to the blink at the
     * end.
     */
    public void OnClickbuttns(View view) {
        Intent intent;
        View touchView;
        View.OnTouchListener listener;
        Intent effectIntent;
        switch (view.getId()) {
            case R.id.back:
                {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    // Calls the overridden onBackPressed below, so with a photo loaded this shows
                    // the exit confirmation instead of closing at once.
                    onBackPressed();
                    return;
                }
            case R.id.bglock:
                if (SharedGalleryState.frameBitmap != null) {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    // lockName reads "Sticker" after selectSticker and "Photo" after a tap on
                    // backImage, so one lock button acts on whichever layer was selected last.
                    boolean isSticker = lockName.getText().equals("Sticker");
                    int bgLockValue = bgLock;
                    int frameLockValue = frameLock;
                    if (isSticker) {
                        // Locking needs at least one added view, and mViews also counts text
                        // stickers. stickerLock is a 0/1 flag mirrored into the static
                        // PhotoView.locked, which every PhotoView instance shares.
                        if (mViews.size() != 0) {
                            if (SharedGalleryState.stickerLock == 0) {
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("bglockked: " + bgLockValue, "framelock: " + frameLockValue);
                                lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                                PhotoView.locked = true;
                                SharedGalleryState.stickerLock = 1;
                                return;
                            }
                            SharedGalleryState.stickerLock = 0;
                            Log.d("lockked: 0", "lockked: 0");
                            Log.d("bglockked:... " + bgLockValue, "framelock:... " + frameLockValue);
                            lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                            PhotoView.locked = false;
                            return;
                        }
                        // Length 0 is Toast.LENGTH_SHORT, and gravity 17 is Gravity.CENTER, so the
                        // message appears in the middle of the screen.
                        Toast toast = Toast.makeText(this, "Add Stickers First.", 0);
                        toast.setGravity(17, 0, 0);
                        toast.show();
                        return;
                    }
                    // The photo lock works by detaching the photo's touch listener. Unlocking
                    // attaches a fresh TransformTouchListener3 rather than the earlier instance.
                    if (SharedGalleryState.photoLock == 0) {
                        Log.d("lockked: 0", "lockked: 0");
                        Log.d("bglockked: " + bgLockValue, "framelock: " + frameLockValue);
                        lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                        backImage.setOnTouchListener(null);
                        SharedGalleryState.photoLock = 1;
                        return;
                    }
                    SharedGalleryState.photoLock = 0;
                    Log.d("lockked: 0", "lockked: 0");
                    Log.d("bglockked:... " + bgLockValue, "framelock:... " + frameLockValue);
                    lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    touchView = backImage;
                    listener = new TransformTouchListener3();
                    touchView.setOnTouchListener(listener);
                    return;
                }
                break;
            case R.id.bgs:
                if (SharedGalleryState.frameBitmap != null) {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    // Started without finish(), so this screen stays on the back stack and is
                    // resumed, not recreated, when the user returns.
                    intent = new Intent(this, landoffbgActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.edit:
                {
                    seekLayout.setVisibility(8);
                    // Toggles the options panel with a slide animation and swaps the arrow icon.
                    // The optionsClose listener in onCreate does the same toggle.
                    if (optionsLayout.getVisibility() == 0) {
                        editIcon.setImageResource(R.drawable.lefta);
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.lefttoright);
                        optionsLayout.startAnimation(animation);
                        optionsLayout.setVisibility(8);
                        return;
                    }
                    editIcon.setImageResource(R.drawable.righta);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.righttoleft);
                    optionsLayout.startAnimation(animation);
                    optionsLayout.setVisibility(0);
                    return;
                }
            case R.id.fblur:
                if (SharedGalleryState.frameBitmap != null) {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    // The shared value is written before startActivity, so it is already set when
                    // the started screen runs.
                    SharedGalleryState.scale = 3;
                    effectIntent = new Intent(this, SuitBlur.class);
                    startActivity(effectIntent);
                    // Called right after startActivity so that fin and fout replace the default
                    // transition for this launch.
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                break;
            case R.id.fsplash:
                if (SharedGalleryState.frameBitmap != null) {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    SharedGalleryState.lastY = 3;
                    effectIntent = new Intent(this, SplashLayout.class);
                    startActivity(effectIntent);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                break;
            case R.id.lock:
                seekLayout.setVisibility(8);
                optionsLayout.setVisibility(0);
                // Locking the background clears effectImage's touch listener. Unlocking attaches a
                // new TransformTouchListener.
                if (!SharedGalleryState.isBusy) {
                    SharedGalleryState.isBusy = true;
                    bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    effectImage.setOnTouchListener(null);
                    return;
                }
                SharedGalleryState.isBusy = false;
                bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                touchView = effectImage;
                listener = new TransformTouchListener();
                touchView.setOnTouchListener(listener);
                return;
            case R.id.ownbg:
                if (SharedGalleryState.frameBitmap != null) {
                    seekLayout.setVisibility(8);
                    // Set before GalleryActivity opens, the same value the erase button writes
                    // before BGRemoverActivity.
                    SharedGalleryState.stepCount = 4;
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    intent = new Intent(this, GalleryActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.save:
                {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    if (SharedGalleryState.frameBitmap != null) {
                        // Enabling the cache and building it explicitly makes getDrawingCache
                        // return a bitmap of firstLayout's current contents, including the
                        // background, the photo and every sticker.
                        firstLayout.setDrawingCacheEnabled(true);
                        firstLayout.buildDrawingCache();
                        Bitmap drawingCache = firstLayout.getDrawingCache();
                        // Crop the drawing cache to the bounds of its non-transparent pixels
                        int left = drawingCache.getWidth();
                        int top = drawingCache.getHeight();
                        int right = -1;
                        int bottom = -1;
                        for (int y = 0; y < drawingCache.getHeight(); y++) {
                            for (int x = 0; x < drawingCache.getWidth(); x++) {
                                // Shifting right 24 bits and masking with 0xff isolates the alpha
                                // channel. For example, 0x80FF0000 gives 0x80 = 128, which counts
                                // as opaque here, while only alpha 0 is skipped.
                                if ((drawingCache.getPixel(x, y) >> 24 & 0xff) > 0) {
                                    if (x < left) {
                                        left = x;
                                    }
                                    if (x > right) {
                                        right = x;
                                    }
                                    if (y < top) {
                                        top = y;
                                    }
                                    if (y > bottom) {
                                        bottom = y;
                                    }
                                }
                            }
                        }
                        SharedGalleryState.maskBitmap = right >= left && bottom >= top
                                ? Bitmap.createBitmap(drawingCache, left, top, right - left + 1, bottom - top + 1)
                                : null;
                        firstLayout.destroyDrawingCache();
                        Bitmap cropped = SharedGalleryState.maskBitmap;
                        if (cropped != null) {
                            // When the crop is null, ImageHolder.bitmap keeps its earlier value,
                            // so the caller still sees a bitmap.
                            ImageHolder.bitmap = cropped;
                        }
                        SharedGalleryState.stickerBitmap = null;
                        Intent resultIntent = new Intent(this, PhotoEditorActivity.class);
                        resultIntent.putExtra("MESSAGE", "done");
                        // -1 is RESULT_OK, and MESSAGE "done" is the same extra this class checks
                        // in onActivityResult. Clearing SharedGalleryState.stickerBitmap first makes the
                        // next onCreate decode the walls101 default again.
                        setResult(-1, resultIntent);
                        finish();
                        return;
                    }
                    break;
                }
            case R.id.save1:
                {
                    seekLayout.setVisibility(8);
                    optionsLayout.setVisibility(0);
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    if (SharedGalleryState.frameBitmap != null) {
                        // The cache is enabled here and again inside each branch. getDrawingCache
                        // then builds it on demand, since buildDrawingCache is not called on this
                        // path.
                        firstLayout.setDrawingCacheEnabled(true);
                        // API 29 and later write through MediaStore with a relative path under
                        // DCIM/IxveTec. Older versions write a file in a IxveTec folder at
                        // the root of external storage and then ask the media scanner to index it.
                        if (Build.VERSION.SDK_INT >= 29) {
                            firstLayout.setDrawingCacheEnabled(true);
                            saveBitmap = firstLayout.getDrawingCache();
                            ContentResolver contentResolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            String separator = File.separator;
                            // The display name has one-second resolution, so two saves within the
                            // same second get the same base name.
                            values.put("_display_name",
                                    "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                            values.put("mime_type", "image/png");
                            values.put("relative_path", Environment.DIRECTORY_DCIM + separator + "IxveTec");
                            try {
                                // insert creates a new MediaStore row under DCIM/IxveTec and
                                // returns its URI. The PNG is written through that URI's stream.
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                OutputStream stream = contentResolver.openOutputStream(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values));
                                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                Toast toast = Toast.makeText(this, "Saved Successfully..", 0);
                                toast.setGravity(17, 0, 0);
                                toast.show();
                                firstLayout.setDrawingCacheEnabled(false);
                                stream.flush();
                                stream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                    "IxveTec");
                            // The folder is created on first use. If it neither exists nor can be
                            // made, the branch falls through to the directory failure log.
                            if (file.exists() || file.mkdirs()) {
                                File imageFile = new File(file.getPath() + File.separator + "IMG_"
                                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                                Log.e("PATH", imageFile.getAbsolutePath());
                                firstLayout.setDrawingCacheEnabled(true);
                                saveBitmap = firstLayout.getDrawingCache();
                                try {
                                    // FileOutputStream truncates an existing file, so a second
                                    // save with the same second-resolution name replaces the first
                                    // file.
                                    FileOutputStream stream = new FileOutputStream(imageFile);
                                    saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    firstLayout.setDrawingCacheEnabled(false);
                                    Toast toast = Toast.makeText(this, "Saved Successfully..", 0);
                                    toast.setGravity(17, 0, 0);
                                    toast.show();
                                    stream.flush();
                                    stream.close();
                                } catch (FileNotFoundException e) {
                                    Log.e("GREC", e.getMessage(), e);
                                } catch (IOException e) {
                                    Log.e("GREC", e.getMessage(), e);
                                }
                                // Passing null for the MIME types lets the scanner infer them from
                                // the .png extension. ScanListener receives the completion
                                // callback.
                                MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                                        new ScanListener());
                                imageFile.getAbsolutePath();
                                return;
                            }
                        }
                        Log.d("MyCameraApp", "failed to create directory");
                        return;
                    }
                    break;
                }
            case R.id.seekclose:
                seekLayout.setVisibility(8);
                optionsLayout.setVisibility(0);
                return;
            case R.id.stickers:
                if (SharedGalleryState.frameBitmap != null) {
                    PhotoView sticker = currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    Log.d("start: true", "start:; " + categoryList.size());
                    optionsLayout.setVisibility(0);
                    seekLayout.setVisibility(8);
                    ArrayList list = stickerItems;
                    int size = list.size();
                    int[] ids = stickerIds;
                    // stickerIds has 51 entries (getpic plus st01 to st50). On the first open the
                    // list is empty, so nothing is cleared and 51 slots are added. On every later
                    // open the size is 51 ≥ 51, so the list is cleared before being refilled,
                    // which keeps it at 51.
                    if (size >= ids.length) {
                        list.clear();
                    }
                    for (int i = 0; i < ids.length; i++) {
                        int id = ids[i];
                        Log.d("contdada " + i, "k:asasas " + id);
                        list.add(new FrameSlot(i, id));
                    }
                    Log.d("First click " + list, "String item:  " + list.size());
                    stickerDialog = new Dialog(this, R.style.dialog_style);
                    // Feature 1 is Window.FEATURE_NO_TITLE. Android requires window features to be
                    // requested before setContentView, so this call must come first.
                    stickerDialog.requestWindowFeature(1);
                    stickerDialog.setContentView(R.layout.stick_search);
                    // -1 by -1 is match_parent in both directions, so the dialog fills the screen.
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // shows.
                    stickerDialog.getWindow().setLayout(-1, -1);
                    stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerDialog.show();
                    recyclerView = (RecyclerView) stickerDialog.findViewById(R.id.recyclerView1);
                    recyclerView.setVisibility(0);
                    // Four spans in orientation 1 (vertical), so stickers fill rows of four and
                    // the grid scrolls vertically.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, 1);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setHasFixedSize(true);
                    View backButton = stickerDialog.findViewById(R.id.imgBack);
                    ((TextView) stickerDialog.findViewById(R.id.txtTitle)).setText("Stickers");
                    backButton.setOnClickListener(new LandViewCancelClickListener(this));
                    GalleryAdapter2 adapter = stickerAdapter = new GalleryAdapter2(list);
                    recyclerView.setAdapter(adapter);
                    stickerAdapter.onItemClickListener = new StickerCategoryListener2(this);
                    stickerDialog.show();
                    return;
                }
                break;
            default:
                return;
        }
        // This is reached only through the breaks taken when SharedGalleryState.frameBitmap is null, so the blink is
        // the only response those buttons give without a photo. Unknown ids return before it.
        camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A sticker is added only for request code 9000 with MESSAGE "done", and only when
        // SharedGalleryState.overlayBitmap is set. The new sticker is then selected and the sticker dialog
        // closed.
        if (requestCode == 9000 && intent != null && "done".equals(intent.getStringExtra("MESSAGE"))) {
            // Add the picked bitmap as a new sticker
            Bitmap picked = SharedGalleryState.overlayBitmap;
            if (picked != null) {
                SharedGalleryState.previewBitmap = picked;
                // Each picked sticker gets its own LandPhotoCallback bound to that view.
                PhotoView sticker = new PhotoView(this);
                sticker.setBitmap(picked);
                Log.d("mViews: " + mViews, "mViews: " + mViews);
                sticker.setOperationListener(new LandPhotoCallback(this, sticker));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                canvasLayout.addView(sticker, params);
                mViews.add(sticker);
                selectSticker(sticker);
                // If the bar was not already at 0, the change fires stickerOpacityListener, which
                // sets the newly selected sticker's alpha to 1 - 0/max = 1, fully opaque.
                stickerOpacitySeekBar.setProgress(0);
                stickerDialog.cancel();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With no photo loaded, back leaves the screen. With one, it closes only through the Yes
        // button.
        if (SharedGalleryState.frameBitmap != null) {
            // A new dialog is built on every press, so the Yes and No listeners capture this
            // dialog instance.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);
            DialogTextUtils.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView),
                    "Do you want to exit this page?", 17, dialog).setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            View yesButton = dialog.findViewById(R.id.button);
            View noButton = dialog.findViewById(R.id.button1);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing stickerBitmap before finish() means the next time this screen is
                    // created it starts from the default background again.
                    SharedGalleryState.stickerBitmap = null;
                    dialog.cancel();
                    landView.this.finish();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_land_view);
        // Requests finalization and garbage collection, then empties the cache directory.
        // deleteDir removes the directory itself as well, and any exception it raises is swallowed
        // so that screen setup continues.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            deleteDir(getCacheDir());
        } catch (Exception e) {}
        getResources().getDisplayMetrics();
        // Both permission requests use request code 112, and a check result of 0 is
        // PERMISSION_GRANTED. The second check runs only below SDK 23.
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (readPermission == 0 && cameraPermission == 0 && writePermission == 0) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                        112);
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 112);
        }
        camPhotoLayout = (RelativeLayout) findViewById(R.id.camphoto);
        Bitmap bitmap = ImageHolder.bitmap;
        // SharedGalleryState.frameBitmap is replaced only when ImageHolder holds a bitmap, and otherwise keeps its
        // previous value. Most buttons test SharedGalleryState.frameBitmap, so it decides whether they act or blink.
        if (bitmap != null) {
            SharedGalleryState.frameBitmap = bitmap;
            // camPhotoLayout is the placeholder that blinks when a photo is required, so it is
            // hidden as soon as a photo is present.
            camPhotoLayout.setVisibility(8);
        }
        adjustButton = (LinearLayout) findViewById(R.id.adjust);
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            getResources().getDimensionPixelSize(identifier);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored statically, so other code reading screenWidth and screenHeight sees the size
        // measured by the latest onCreate.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Log.d("mScreenwidth" + screenWidth, "mScreenheight" + screenHeight);
        categoryList = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        getWindowManager().getDefaultDisplay();
        // Example: on a 1080x2400 display, focusX is 540 and focusY is 2400 / 2.4 = 1000.
        focusX = screenWidth / 2.0F;
        focusY = screenHeight / 2.4F;
        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);
        seekbarLayout = (RelativeLayout) findViewById(R.id.seekbarlayout);
        stickerOpacityScroll = (ScrollView) findViewById(R.id.horizontalScrollView2);
        blurScroll = (ScrollView) findViewById(R.id.horizontalScrollView3);
        photoOpacityScroll = (ScrollView) findViewById(R.id.horizontalScrollView4);
        bgBlurButton = (LinearLayout) findViewById(R.id.bgblur);
        opacityName = (TextView) findViewById(R.id.opacityname);
        photoOpacityButton = (LinearLayout) findViewById(R.id.photoop);
        seekLayout = (LinearLayout) findViewById(R.id.seekb);
        lockName = (TextView) findViewById(R.id.lockname);
        effectImage = (ImageView) findViewById(R.id.iv_effect_img);
        // The background starts without a touch handler, which matches the unlocked state of the
        // lock button only after its first press. A tap on the background still deselects both
        // sticker kinds through the click listener.
        effectImage.setOnTouchListener(null);
        effectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorOverlayView textSticker = landView.currentTextSticker;
                if (textSticker != null) {
                    textSticker.setInEdit(false);
                }
                PhotoView sticker = landView.currentSticker;
                if (sticker != null) {
                    sticker.setInEdit(false);
                }
            }
        });
        optionsLayout = (LinearLayout) findViewById(R.id.imgoptions);
        optionsLayout.setVisibility(0);
        optionsClose = (ImageView) findViewById(R.id.optionsclose);
        textDialog = new TextInputDialog(this);
        // A fresh list replaces the static one on every create, so views added by an earlier
        // instance are no longer counted.
        mViews = new ArrayList<>();
        mViews.clear();
        backImage = (ImageView) findViewById(R.id.iv_back_img);
        canvasLayout = (ViewGroup) backImage.getParent();
        // editIcon is assigned further down in onCreate. That is still before any click can
        // arrive, so this listener can use it.
        optionsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = landView.optionsLayout.getVisibility();
                landView activity = landView.this;
                View target;
                int newVisibility;
                if (visibility == 0) {
                    activity.editIcon.setImageResource(R.drawable.lefta);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.lefttoright);
                    landView.optionsLayout.startAnimation(animation);
                    target = landView.optionsLayout;
                    newVisibility = 8;
                } else {
                    activity.editIcon.setImageResource(R.drawable.righta);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.righttoleft);
                    landView.optionsLayout.startAnimation(animation);
                    target = landView.optionsLayout;
                    newVisibility = 0;
                }
                target.setVisibility(newVisibility);
            }
        });
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    // Set before Adjust opens, in the same way the fblur and fsplash branches set
                    // their shared values before launching.
                    SharedGalleryState.sampleSize = 3;
                    activity.startActivity(new Intent(activity, Adjust.class));
                    activity.overridePendingTransition(R.anim.fin, R.anim.fout);
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        bgBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    // Requires a background bitmap. After a colour is picked, stickerBitmap is
                    // null and this button is also disabled, so the toast path covers any
                    // remaining case.
                    if (SharedGalleryState.stickerBitmap != null) {
                        landView.optionsLayout.setVisibility(8);
                        landView.seekbarLayout.setVisibility(0);
                        // The two unused bars are set to INVISIBLE (4) rather than GONE, so they
                        // keep their space in seekbarLayout and the visible bar does not shift
                        // position.
                        if (!landView.colorBackground) {
                            landView.seekLayout.setVisibility(0);
                            landView.optionsLayout.setVisibility(8);
                            landView.blurScroll.setVisibility(0);
                            landView.stickerOpacityScroll.setVisibility(4);
                            landView.photoOpacityScroll.setVisibility(4);
                            landView.effectImage.setDrawingCacheEnabled(false);
                        } else {
                            landView.seekLayout.setVisibility(8);
                            landView.optionsLayout.setVisibility(0);
                            landView.blurScroll.setVisibility(4);
                            landView.stickerOpacityScroll.setVisibility(4);
                            landView.photoOpacityScroll.setVisibility(4);
                        }
                    } else {
                        Toast toast = Toast.makeText(activity, "Add Background First.", 0);
                        toast.setGravity(17, 0, 0);
                        toast.show();
                    }
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        photoOpacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    // opacityName reads "Sticker Opacity" after selectSticker and "Foto Opacity"
                    // after a tap on backImage. That text decides which of the two bars appears,
                    // and the sticker bar additionally needs at least one entry in mViews.
                    if (landView.opacityName.getText().equals("Sticker Opacity")) {
                        if (landView.mViews.size() != 0) {
                            landView.seekLayout.setVisibility(0);
                            landView.optionsLayout.setVisibility(8);
                            landView.seekbarLayout.setVisibility(0);
                            landView.blurScroll.setVisibility(4);
                            landView.photoOpacityScroll.setVisibility(4);
                            landView.stickerOpacityScroll.setVisibility(0);
                        } else {
                            Toast toast = Toast.makeText(activity, "Add Sticker First.", 0);
                            toast.setGravity(17, 0, 0);
                            toast.show();
                        }
                    } else {
                        landView.seekLayout.setVisibility(0);
                        landView.optionsLayout.setVisibility(8);
                        landView.seekbarLayout.setVisibility(0);
                        landView.blurScroll.setVisibility(4);
                        landView.photoOpacityScroll.setVisibility(0);
                        landView.stickerOpacityScroll.setVisibility(4);
                    }
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        flipButton = (LinearLayout) findViewById(R.id.flip);
        eraseButton = (LinearLayout) findViewById(R.id.erase);
        duplicateButton = (LinearLayout) findViewById(R.id.duplicate);
        colorBgButton = (LinearLayout) findViewById(R.id.colorbg);
        textButton = (LinearLayout) findViewById(R.id.text);
        editIcon = (ImageView) findViewById(R.id.editi);
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    // Launches the background remover for the current photo, after writing the
                    // same step value as the ownbg branch.
                    SharedGalleryState.stepCount = 4;
                    activity.startActivity(new Intent(activity, BGRemoverActivity.class));
                    activity.overridePendingTransition(R.anim.fin, R.anim.fout);
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    PhotoView sticker = landView.currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = landView.currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    System.out.println("textview sticker");
                    // The new text sticker is loaded into textDialog and shown, then added to
                    // mViews and the canvas and put into edit mode as the current text sticker.
                    // currentSticker is left as it was.
                    ColorOverlayView newTextSticker = new ColorOverlayView(activity);
                    newTextSticker.setImageResource(R.drawable.tr);
                    newTextSticker.setOperationListener(new TextStickerOperationListener(activity, newTextSticker));
                    activity.textDialog.loadBubble(newTextSticker);
                    activity.textDialog.show();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    landView.mViews.add(newTextSticker);
                    activity.canvasLayout.addView(newTextSticker, params);
                    PhotoView selectedSticker = landView.currentSticker;
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(false);
                    }
                    ColorOverlayView selectedTextSticker = landView.currentTextSticker;
                    if (selectedTextSticker != null) {
                        selectedTextSticker.setInEdit(false);
                    }
                    landView.currentTextSticker = newTextSticker;
                    newTextSticker.setInEdit(true);
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        colorBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    PhotoView sticker = landView.currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = landView.currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    // The colour picker opens with opaque black (-16777216 is 0xFF000000). The
                    // boolean argument is passed as false.
                    ColorPickerDialog colorPicker = new ColorPickerDialog(activity, -16777216, false, new ColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public final void onColorPicked(int color) {
                            landView owner = landView.this;
                            owner.backgroundColor = color;
                            // transclr is drawn as the image and the picked colour as the view
                            // background behind it, so the colour shows through the image's
                            // transparent areas.
                            Bitmap bitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.transclr);
                            landView.effectImage.setImageBitmap(bitmap);
                            landView.effectImage.setBackgroundColor(owner.backgroundColor);
                            landView.colorBackground = true;
                            // A colour background clears SharedGalleryState.stickerBitmap, which the flip
                            // and blur handlers test, and both buttons are disabled and drawn at
                            // half alpha. The chosen colour is set as the view's background behind
                            // the transclr image.
                            SharedGalleryState.stickerBitmap = null;
                            landView.flipButton.setEnabled(false);
                            landView.flipButton.setAlpha(0.5F);
                            landView.bgBlurButton.setEnabled(false);
                            landView.bgBlurButton.setAlpha(0.5F);
                        }

                        @Override
                        public final void onCancel() {}
                    });
                    colorPicker.dialog.getWindow().setBackgroundDrawableResource(R.drawable.cambg);
                    colorPicker.show();
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        duplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    PhotoView sticker = landView.currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = landView.currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    // The copy is a new PhotoView given the current photo bitmap, with a
                    // LandStickLockCallback. It is added, selected through selectSticker and reset
                    // to full opacity in the same way as a picked sticker.
                    Bitmap source = SharedGalleryState.frameBitmap;
                    if (source != null) {
                        PhotoView copy = new PhotoView(activity);
                        copy.setBitmap(source);
                        Log.d("mViews: " + landView.mViews, "mViews: " + landView.mViews);
                        copy.setOperationListener(new LandStickLockCallback(activity, copy));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                        activity.canvasLayout.addView(copy, params);
                        landView.mViews.add(copy);
                        landView.selectSticker(copy);
                        activity.stickerOpacitySeekBar.setProgress(0);
                        return;
                    }
                }
                landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
            }
        });
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap photo = SharedGalleryState.frameBitmap;
                landView activity = landView.this;
                if (photo != null) {
                    PhotoView sticker = landView.currentSticker;
                    if (sticker != null) {
                        sticker.setInEdit(false);
                    }
                    ColorOverlayView textSticker = landView.currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    if (SharedGalleryState.stickerBitmap != null) {
                        // Mirror the background horizontally
                        Matrix flipMatrix = new Matrix();
                        // Scaling x by -1 mirrors around the left edge. Bitmap.createBitmap with a
                        // matrix shifts the result back into positive coordinates, so for a
                        // 100-pixel-wide bitmap the pixel at x = 0 ends up at x = 99.
                        flipMatrix.postScale(-1.0F, 1.0F);
                        // Flips the bitmap currently on screen, not SharedGalleryState.stickerBitmap, and
                        // stores the result back there. A blurred background is therefore flipped
                        // as blurred, and two presses restore the original orientation. The cast
                        // holds because every image set on effectImage in this class goes through
                        // setImageBitmap.
                        Bitmap bitmap = ((BitmapDrawable) landView.effectImage.getDrawable()).getBitmap();
                        Bitmap flipped = SharedGalleryState.stickerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), flipMatrix, true);
                        landView.effectImage.setImageBitmap(flipped);
                    } else {
                        Toast toast = Toast.makeText(activity, "Add Background.", 0);
                        toast.setGravity(17, 0, 0);
                        toast.show();
                    }
                } else {
                    landView.camPhotoLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
                }
            }
        });
        TypedValue.applyDimension(1, 50.0F, getResources().getDisplayMetrics());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // An existing SharedGalleryState.stickerBitmap is shown as it is. Otherwise the default is decoded
        // and stored there as well, because flip and blur both work from SharedGalleryState.stickerBitmap.
        if (SharedGalleryState.stickerBitmap != null) {
            Log.d("Const.background_view: " + SharedGalleryState.stickerBitmap.getWidth(), "Const.background_view: " + SharedGalleryState.stickerBitmap.getHeight());
            effectImage.setImageBitmap(SharedGalleryState.stickerBitmap);
        } else {
            Bitmap defaultBackground = SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.walls101);
            effectImage.setImageBitmap(defaultBackground);
        }
        // Reset on every create because effectImage was just given stickerBitmap or the default
        // image, not a colour.
        colorBackground = false;
        LayoutInflater systemService = LayoutInflater.from(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlsave);
        // The photo layer shows SharedGalleryState.frameBitmap. Its drawable supplies the
        // intrinsic size used for the matrix further down.
        backImage.setImageBitmap(SharedGalleryState.frameBitmap);
        stickerOpacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        blurSeekBar = (SeekBar) findViewById(R.id.blur);
        photoOpacitySeekBar = (SeekBar) findViewById(R.id.imgopacity);
        // opacity starts from the sticker bar's initial progress as set in the layout.
        opacity = stickerOpacitySeekBar.getProgress();
        blurSeekBar.getProgress();
        firstLayout = (LinearLayout) findViewById(R.id.first);
        bgLockIcon = (ImageView) findViewById(R.id.bglk);
        lockIcon = (ImageView) findViewById(R.id.bgl);
        initialSticker = null;
        // photoLock is static shared state, so a photo locked on an earlier visit stays without a
        // touch handler when the screen is created again.
        if (SharedGalleryState.photoLock != 1) {
            backImage.setOnTouchListener(new TransformTouchListener3());
        }
        // Selecting the photo retargets the shared lock and opacity controls: lockName "Photo"
        // sends the bglock branch to photoLock, and the icon is refreshed to show that flag.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landView.lockName.setText("Photo");
                landView.opacityName.setText("Foto Opacity");
                landView.stickerOpacityScroll.setVisibility(8);
                landView.photoOpacityScroll.setVisibility(0);
                landView.blurScroll.setVisibility(8);
                ImageView icon;
                int resId;
                if (SharedGalleryState.photoLock == 1) {
                    icon = landView.lockIcon;
                    resId = R.drawable.ic_lock_white_24dp;
                } else {
                    icon = landView.lockIcon;
                    resId = R.drawable.ic_lock_open_white_24dp;
                }
                icon.setImageResource(resId);
            }
        });
        Bitmap stickerBitmap = initialSticker;
        if (stickerBitmap != null) {
            PhotoView sticker = new PhotoView(this);
            sticker.setBitmap(stickerBitmap);
            Log.d("mViews: " + mViews, "mViews: " + mViews);
            sticker.setOperationListener(new LandOpacityCallback(this, sticker));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            canvasLayout.addView(sticker, params);
            mViews.add(sticker);
            selectSticker(sticker);
            stickerOpacitySeekBar.setProgress(0);
        }
        // The listeners are attached only after the initial setup, so progress changes made during
        // setup do not fire them.
        stickerOpacitySeekBar.setOnSeekBarChangeListener(stickerOpacityListener);
        photoOpacitySeekBar.setOnSeekBarChangeListener(photoOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);
        // Example: a 400x600 drawable at scale 1 with focus (540, 800) gives halfHeight 300 and a
        // translation of (540 - 200, 800 - 300) = (340, 500).
        Drawable drawable = backImage.getDrawable();
        imageHeight = drawable.getIntrinsicHeight();
        float imageWidth = drawable.getIntrinsicWidth();
        float currentScale = scale;
        float halfHeight = imageHeight * currentScale / 2.0F;
        Matrix imageMatrix = matrix;
        imageMatrix.postScale(currentScale, currentScale);
        imageMatrix.postTranslate(focusX - imageWidth * currentScale / 2.0F, focusY - halfHeight);
        new ScaleGestureDetector(this, new ScaleListener());
        textDialog.callback = new NoOpOverlayListener();
        Typeface.createFromAsset(getAssets(), "fonts/ABeeZee-Italic.ttf");
        // Scales from 1 to 0.9 about the view's centre (type 1 is RELATIVE_TO_SELF, with pivot
        // 0.5). It lasts 150 ms, repeats 3 times and reverses on each repeat (mode 2), so one
        // start runs four 150 ms legs and ends back at 1.
        scaleAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(3);
        scaleAnimation.setRepeatMode(2);
    }

    /**
     * Field defaults are set here, before onCreate. The three seek bar listeners are also built
     * here so they exist when onCreate attaches them.
     */
    public landView() {
        new ArrayList<>(Arrays.asList(new String[]{"Turbon", "Sun Glasses", "Men Hair", "Beard", "Love", "Plants",
                "Smiley", "Flowers", "Birds", "Butterfly"}));
        backgroundColor = -1;
        matrix = new Matrix();
        scale = 1.0F;
        focusX = 0.0F;
        focusY = 0.0F;
        frameLock = 1;
        bgLock = 1;
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        stickerItems = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        photoOpacityListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                landView activity = landView.this;
                activity.opacity = activity.photoOpacitySeekBar.getProgress();
                // Progress is inverted into alpha with stickerOpacitySeekBar's maximum as the
                // divisor. With a maximum of 100, progress 0 gives alpha 1 (opaque), 25 gives 0.75
                // and 100 gives 0.
                float alpha = 1.0F - (float) activity.opacity / activity.stickerOpacitySeekBar.getMax();
                System.out.println("alpha" + alpha);
                landView.backImage.setAlpha(alpha);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {}
        };
        stickerOpacityListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                landView activity = landView.this;
                activity.opacity = activity.stickerOpacitySeekBar.getProgress();
                float alpha = 1.0F - (float) activity.opacity / activity.stickerOpacitySeekBar.getMax();
                System.out.println("alpha" + alpha);
                // The alpha goes to the sticker selected through selectSticker. Text stickers
                // never become currentSticker, so they are not affected.
                landView.currentSticker.setAlpha(alpha);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {}
        };
        blurListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Every progress change starts again from SharedGalleryState.stickerBitmap, not from the
                // image on screen. Moving the bar back therefore lowers the blur instead of
                // stacking a new blur on an old one.
                Bitmap bitmap = new BitmapDrawable(SharedGalleryState.stickerBitmap).getBitmap();
                int progress = landView.blurSeekBar.getProgress();
                landView activity = landView.this;
                try {
                    // The copy is converted to ARGB_8888, matching the 4-byte U8_4 element the
                    // blur script expects. If copying throws, the original bitmap is used instead.
                    bitmap = activity.copyBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ScriptIntrinsicBlur needs a radius above zero, so progress 0 is raised to 1. Any
                // other progress value is used as the radius directly.
                int radius = progress < 1 ? 1 : progress;
                Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // A new RenderScript context is created and destroyed on every progress change, so
                // each change does a full, independent blur.
                RenderScript script = RenderScript.create(activity);
                Allocation input = Allocation.createFromBitmap(script, bitmap);
                Allocation output = Allocation.createFromBitmap(script, blurred);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                blur.setInput(input);
                blur.setRadius(radius);
                blur.forEach(output);
                output.copyTo(blurred);
                script.destroy();
                landView.effectImage.setImageBitmap(blurred);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {}
        };
    }

    /**
     * Makes the given sticker the single edited layer. Both previous selections leave edit mode,
     * then the shared lock and opacity controls switch to sticker mode and the lock icon is set
     * from stickerLock. It uses the static views assigned in onCreate, so it must not run before
     * onCreate.
     */
    public static void selectSticker(PhotoView sticker) {
        PhotoView previous = currentSticker;
        if (previous != null) {
            previous.setInEdit(false);
        }
        ColorOverlayView textSticker = landView.currentTextSticker;
        if (textSticker != null) {
            textSticker.setInEdit(false);
        }
        currentSticker = sticker;
        sticker.setInEdit(true);
        lockName.setText("Sticker");
        opacityName.setText("Sticker Opacity");
        stickerOpacityScroll.setVisibility(0);
        photoOpacityScroll.setVisibility(8);
        blurScroll.setVisibility(8);
        ImageView icon;
        int resId;
        if (SharedGalleryState.stickerLock == 1) {
            icon = landView.lockIcon;
            resId = R.drawable.ic_lock_white_24dp;
        } else {
            icon = landView.lockIcon;
            resId = R.drawable.ic_lock_open_white_24dp;
        }
        icon.setImageResource(resId);
    }

    /**
     * Copies every pixel through an int array of width × height entries into a new ARGB_8888
     * bitmap. For example, a 1000x800 bitmap needs 800000 ints, about 3.2 MB, on top of both
     * bitmaps.
     */
    public final Bitmap copyBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        return copy;
    }

    /**
     * Deletes depth-first: each child goes before its parent, and the first failure stops the walk
     * and returns false. A null argument, or a path that is neither a directory nor a file,
     * returns false without deleting anything.
     */
    public final boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    @Override
    public void onClick(View view) {}

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // Only orientation 2 (landscape) changes the focus point, using the display height for
        // focusX and the width for focusY. A height of 1080 and width of 2400 give (540, 1000).
        // Portrait changes leave the focus point as it was.
        if (orientation != 1 && orientation == 2) {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            focusX = defaultDisplay.getHeight() / 2.0F;
            focusY = defaultDisplay.getWidth() / 2.4F;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clears everything super just wrote into the bundle, so no saved view state is carried
        // into a recreated instance.
        bundle.clear();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so later handlers on the same view still
        // receive it.
        return false;
    }

    /**
     * Each pinch callback multiplies the running scale by the detector's factor and clamps the
     * result to between 0.1 and 10. Starting from 2.0, a factor of 6 gives 12, which is held at
     * 10. Returning true makes the detector treat the event as handled.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            landView activity = landView.this;
            float previousScale = activity.scale;
            activity.scale = detector.getScaleFactor() * previousScale;
            activity.scale = Math.max(0.1F, Math.min(activity.scale, 10.0F));
            return true;
        }
    }
}
