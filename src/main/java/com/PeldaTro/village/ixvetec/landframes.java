/*
 * Runs the frame editing screen: backImage shows SharedGalleryState.frameBitmap, effectImage shows
 * resultBitmap or a bundled default, and photo and text overlays are added to effectImage's
 * parent. Nearly every action first checks that frameBitmap is set and otherwise blinks
 * cameraPhotoLayout, the prompt that stays visible until a picture is loaded. The static fields
 * activeView and activeSticker record the overlay in edit mode, and many actions clear both before
 * they change or leave the screen. Results leave through SharedGalleryState and ImageHolder: one
 * save writes drawingLayout's rendering to the gallery, the other crops it to its opaque pixels
 * and finishes with RESULT_OK.
 */
package com.PeldaTro.village.ixvetec;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import java.util.Objects;

import base.BaseActivity;
import app.cutout.PhotoView;
import app.cutout.ColorOverlayView;
import app.cutout.TextInputDialog;
import app.edit.FrameSlot;
import app.edit.LandframesCallbackBinder;
import app.edit.EditEventListener;
import app.edit.LandframesCancelListener;
import app.edit.ScanListener;
import app.edit.SharedGalleryState;
import holder.ImageHolder;

/**
 * Both listener overrides below do nothing; button work happens in OnClickbuttns, which dispatches
 * on view id, and in the per-button listeners set in onCreate.
 */
public class landframes extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    public LinearLayout rotateButton;
    public RelativeLayout optionsLayout;
    public ImageView optionsCloseButton;
    public ImageView menuIcon;
    /**
     * Shows SharedGalleryState.resultBitmap, or drawable f31 when that is null; its parent
     * ViewGroup becomes canvasContainer, where overlays are added.
     */
    public static ImageView effectImage;
    /**
     * backImage shows frameBitmap and is the bitmap that flip and rotate replace and the view that
     * zoom scales; pictureImage is hidden in onCreate but still has a click listener.
     */
    public static ImageView backImage, pictureImage;
    /**
     * Recreated each time the sticker dialog opens, over the shared stickerItems list.
     */
    public GalleryAdapter2 stickerAdapter;

    public LinearLayout flipButton;


    public LinearLayout zoomInButton;
    public LinearLayout zoomOutButton;
    public LinearLayout changePicButton;
    public LinearLayout eraseButton;


/**
 * Display size in pixels, read from the default display's metrics in onCreate; static, so other
 * classes can read it.
 */
public static int screenWidth,screenHeight;
    /**
     * Pinch scale, multiplied by each gesture step and held in [0.1, 10] by ScaleListener;
     * onCreate uses its value when building imageMatrix.
     */
    public float scaleFactor = 1f;
    /**
     * Point the image is centred on: half the width and the height divided by 2.4, so a 1080 x
     * 2400 display gives (540, 1000).
     */
    public float focusX = 0;
    public float focusY = 0;

    public RecyclerView stickerRecycler;

    /**
     * FrameSlot entries for the sticker grid, one per stickerIds element; rebuilt on each stickers
     * click.
     */
    public final ArrayList stickerItems = new ArrayList();

    /**
     * Every overlay added to canvasContainer is appended here; onCreate replaces it with a new
     * empty list.
     */
    public static ArrayList<View> viewList;

    /**
     * Text input dialog; the text button loads a new ColorOverlayView into it before showing it.
     */
    public TextInputDialog overlayDialog;
    private final ArrayList<String> mOptionsArray = new ArrayList<>(Arrays.asList(new String[]{
            "Turbon",
            "Sun Glasses",
            "Men Hair",
            "Beard",
            "Love",
            "Plants",
            "Smiley",
            "Flowers",
            "Birds",
            "Butterfly",

    }));
    /**
     * Full-screen sticker picker, created anew on every stickers click; onActivityResult cancels
     * it after placing the returned bitmap.
     */
    public Dialog stickerDialog;
    /**
     * Text overlay in edit mode; static so ClearEditListener and other classes can switch it off.
     */
    public static ColorOverlayView activeSticker;
    /**
     * Photo overlay in edit mode; setActiveView clears both active fields before setting this, so
     * only one overlay is marked for editing through these paths.
     */
    public static PhotoView activeView;

    /**
     * Intrinsic height of backImage's drawable, taken in onCreate.
     */
    public int imageHeight;
    /**
     * Built once in onCreate: scale by scaleFactor, then translate so the scaled image is centred
     * on the focus point.
     */
    public final Matrix imageMatrix = new Matrix();

    /**
     * Static prompt layout; hidden in onCreate when ImageHolder already holds a bitmap, and
     * blinked whenever an action needs frameBitmap and it is null.
     */
    public static RelativeLayout cameraPhotoLayout;
    /**
     * Pulse built at the end of onCreate: shrinks to 90% about the centre, 150 ms per run,
     * repeated 3 times in reverse, so it plays 4 runs (600 ms) and ends at full size.
     */
    public ScaleAnimation pulseAnimation;
    /**
     * Layout whose drawing cache both save buttons turn into a bitmap.
     */
    public RelativeLayout drawingLayout;
    /**
     * effectImage's parent; new photo and text overlays are added to it at full size.
     */
    public ViewGroup canvasContainer;
    private PointF mPointF = new PointF();
     /**
      * 51 drawable ids: getpic first, then st01 to st50; each index becomes the position of the
      * matching FrameSlot in the sticker grid.
      */
     public final int[] stickerIds = {
                     R.drawable.getpic,    R.drawable.st01, R.drawable.st02, R.drawable.st03, R.drawable.st04, R.drawable.st05, R.drawable.st06, R.drawable.st07, R.drawable.st08, R.drawable.st09, R.drawable.st10,
                R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17, R.drawable.st18,
                 R.drawable.st19, R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25, R.drawable.st26,
               R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30, R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34,
                R.drawable.st35, R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42,
                 R.drawable.st43, R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50,


    };



    /**
     * Dispatches on the clicked view's id; unknown ids return at once. In most cases the break
     * sits inside the frameBitmap check, so when no picture is loaded control falls through to the
     * blink on cameraPhotoLayout instead.
     */
    public void OnClickbuttns(final View view) {
        switch (view.getId()) {
            default:
                return;
            // Clears edit mode first so no overlay stays marked for editing when Adjust opens.
            case R.id.adjust:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }

                    SharedGalleryState.sampleSize=4;
                    Intent intent = new Intent(landframes.this, Adjust.class);
                    startActivity(intent);
                    break;
                }

                Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation);
                break;
            // Edit mode is cleared even with no picture, then back handling decides between the
            // exit dialog and a plain finish.
            case R.id.close:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }

                onBackPressed();
                break;
            // Writes 4 into SharedGalleryState.scale before starting SuitBlur with the fin/fout
            // transition.
            case R.id.fblur:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }

                    SharedGalleryState.scale=4;
                    Intent intent3 = new Intent(landframes.this, SuitBlur.class);
                    startActivity(intent3);

                    overridePendingTransition(R.anim.fin, R.anim.fout);

                    break;
                }


                Animation animation3 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation3);
                break;

            // Writes 4 into SharedGalleryState.lastY before starting SplashLayout with the same
            // transition.
            case R.id.fsplash:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }

                    SharedGalleryState.lastY=4;

                    Intent intent3 = new Intent(landframes.this, SplashLayout.class);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.fin, R.anim.fout);

                    break;
                }


                Animation animation4 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation4);
                break;
            // Opens landframeActivity with no values written to shared state first.
            case R.id.frames:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    Intent intent2 = new Intent(landframes.this, landframeActivity.class);
                    startActivity(intent2);
                    break;
                }


                Animation animation2 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation2);
                break;

            // Same toggle as optionsCloseButton: hiding slides the panel left to right and shows
            // lefta; showing slides right to left and shows righta.
            case R.id.menu:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    menuIcon.setImageResource(R.drawable.lefta);
                    Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.lefttoright);

                    optionsLayout.startAnimation(animation5);
                    optionsLayout.setVisibility(View.GONE);
                } else {
                    menuIcon.setImageResource(R.drawable.righta);
                    Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.righttoleft);
                    optionsLayout.startAnimation(animation6);
                    optionsLayout.setVisibility(View.VISIBLE);
                }

                break;
            // Clears edit mode before the capture so the saved rendering has no overlay marked for
            // editing, then writes drawingLayout as a PNG named IMG_ plus the current time in
            // yyyyMMdd_HHmmss form.
            case R.id.save1:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                if (SharedGalleryState.frameBitmap != null) {
                    drawingLayout.setDrawingCacheEnabled(true);
                    // API 29 and above go through MediaStore into DCIM/FrameStudio; older versions
                    // write a file directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        //for devices having Android 10 (API 29) and above

                        drawingLayout.setDrawingCacheEnabled(true);
                        // The cache bitmap is kept in the drawingBitmap field while it is
                        // compressed.
                        drawingBitmap = drawingLayout.getDrawingCache();

                        ContentResolver resolver = getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "FrameStudio");

                        OutputStream outStream = null;
                        try {
                            // insert creates the MediaStore row from the name, MIME type and
                            // relative path above and returns its Uri, which then receives the PNG
                            // bytes.
                            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            outStream = resolver.openOutputStream(uri);

                            // PNG is lossless, so the quality argument 100 does not change the
                            // output.
                            drawingBitmap.compress(Bitmap.CompressFormat.PNG,100,outStream);

                            Toast toast = Toast.makeText(landframes.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();


                            // The cache is turned off only after compress has written the bitmap
                            // into the stream.
                            drawingLayout.setDrawingCacheEnabled(false);

                            outStream.flush();
                            outStream.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        //for devices running Android 9 (API 28) and below
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "FrameStudio");
                        // Goes on only if the folder exists or mkdirs creates it; otherwise
                        // control drops to the log line after this block.
                        if (file.exists() || file.mkdirs()) {
                            File outputFile = new File(file.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                            Log.e("PATH", outputFile.getAbsolutePath());

                            drawingLayout.setDrawingCacheEnabled(true);
                            drawingBitmap = drawingLayout.getDrawingCache();

                            try {
                                FileOutputStream fOut = new FileOutputStream(outputFile);

                                drawingBitmap.compress(Bitmap.CompressFormat.PNG,  100, fOut);

                                drawingLayout.setDrawingCacheEnabled(false);

                                Toast toast = Toast.makeText(landframes.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                fOut.flush();
                                fOut.close();
                            } catch (FileNotFoundException e) {
                                Log.e("GREC", e.getMessage(), e);
                                Toast.makeText(landframes.this, "Save failed", Toast.LENGTH_SHORT).show();
                                break;
                            } catch (IOException e) {
                                Log.e("GREC", e.getMessage(), e);
                                Toast.makeText(landframes.this, "Save failed", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // Registers the new file with the media scanner so that gallery apps
                            // list it. This runs only when writing succeeded.
                            MediaScannerConnection.scanFile(landframes.this, new String[]{outputFile.getAbsolutePath()},null, new ScanListener());

                            outputFile.getAbsolutePath();
                            break;
                        }

                    }
                    // Reached after the API 29 branch's try block and when the older branch cannot
                    // make its folder; the switch ends either way.
                    Log.d("MyCameraApp", "failed to create directory");
                    break;
                }

                Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation8);
                break;

            // Crops drawingLayout's rendering to its non-transparent pixels, hands the crop back
            // through SharedGalleryState.maskBitmap and ImageHolder.bitmap, and finishes with
            // RESULT_OK.
            case R.id.save:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                if (SharedGalleryState.frameBitmap != null) {
                    drawingLayout.setDrawingCacheEnabled(true);
                    // buildDrawingCache fills the cache now so getDrawingCache returns the current
                    // rendering.
                    drawingLayout.buildDrawingCache();
                    Bitmap cache = drawingLayout.getDrawingCache();
                    int width = cache.getWidth();
                    int height = cache.getHeight();
                    // The box starts inverted (max -1, min equal to the size) so the first opaque
                    // pixel sets all four bounds; if none is found it stays inverted.
                    int maxX = -1;
                    int maxY = -1;
                    int minX = width;
                    int minY = height;
                    // bounding box of all non-transparent pixels
                    for (int y = 0; y < cache.getHeight(); y++) {
                        for (int x = 0; x < cache.getWidth(); x++) {
                            // Shifting the ARGB value right 24 bits leaves the alpha byte:
                            // 0x80FF0000 gives 128 and counts, 0x00FFFFFF gives 0 and is skipped.
                            if ((cache.getPixel(x, y) >> 24 & 255) > 0) {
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
                    // Bounds are inclusive, so opaque x from 10 to 19 gives width 10; an
                    // all-transparent rendering leaves max below min and stores null.
                    SharedGalleryState.maskBitmap = (maxX < minX || maxY < minY) ? null : Bitmap.createBitmap(cache, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                    // The cache is released only after the crop has been taken from it.
                    drawingLayout.destroyDrawingCache();
                    Bitmap maskBitmap = SharedGalleryState.maskBitmap;
                    // With a null crop ImageHolder.bitmap keeps its previous value.
                    if (maskBitmap != null) {
                        ImageHolder.bitmap = maskBitmap;
                    }
                    SharedGalleryState.resultBitmap = null;

                    // This Intent is only result data for setResult and is not started; it carries
                    // MESSAGE "done" back to the caller.
                    Intent intent8 = new Intent(landframes.this, PhotoEditorActivity.class);
                    intent8.putExtra("MESSAGE", "done");

                    setResult(RESULT_OK, intent8);
                    finish();
                    break;
                }


                Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation7);
                break;


            // Adds a new text overlay from drawable tr, opens the text dialog on it, and makes it
            // the active sticker.
            case R.id.text:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    System.out.println("textview sticker");
                    final ColorOverlayView textToBeAdded = new ColorOverlayView(this);
                    textToBeAdded.setImageResource(R.drawable.tr);
                    // LandframesCallbackBinder gets both the activity and the new overlay, so the
                    // overlay's events can reach this screen.
                    textToBeAdded.setOperationListener(new LandframesCallbackBinder(this, textToBeAdded));

                    overlayDialog.loadBubble(textToBeAdded);
                    overlayDialog.show();


                    // MATCH_PARENT on both axes lets the overlay cover the whole container.
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    viewList.add(textToBeAdded);
                    canvasContainer.addView(textToBeAdded, params);
                    // Clearing again right before the assignment keeps the new overlay as the only
                    // one marked for editing.
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    activeSticker = textToBeAdded;
                    textToBeAdded.setInEdit(true);
                    break;
                }


                Animation animation1 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation1);
                break;
            // Fills stickerItems and opens the sticker picker as a full-screen dialog with a
            // 4-column grid.
            case R.id.stickers:
                if (SharedGalleryState.frameBitmap != null) {
                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                // The loop below always appends 51 entries, so a list of that size or more is
                // cleared first; reopening then shows one copy of each sticker rather than two.
                if(stickerItems.size()>=stickerIds.length) {
                    stickerItems.clear();
                }
                    for (int i = 0; i < this.stickerIds.length; i++) {
                        int k = stickerIds[i];
                        Log.d("contdada " + i, "k:asasas " + k);


                        // Index and drawable id go in together, so slot 0 holds getpic.
                        stickerItems.add(new FrameSlot(i, k));
                    }

                    Log.d("First click " + stickerItems, "String item:  " + stickerItems.size());

                    stickerDialog = new Dialog(this, R.style.dialog_style);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                    // setContentView.
                    stickerDialog.requestWindowFeature(1);
                    stickerDialog.setContentView(R.layout.stick_search);
                    // -1 is MATCH_PARENT for width and height, and colour 0 makes the window
                    // background fully transparent.
                    stickerDialog.getWindow().setLayout(-1, -1);
                    stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerDialog.show();
                    stickerRecycler = stickerDialog.findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    // Arguments are 4 spans and orientation 1, which is VERTICAL.
                    StaggeredGridLayoutManager m = new StaggeredGridLayoutManager(4, 1);
                    stickerRecycler.setLayoutManager(m);
                    stickerRecycler.setHasFixedSize(true);
                    LinearLayout cancleDialog = stickerDialog.findViewById(R.id.imgBack);
                    ((TextView) stickerDialog.findViewById(R.id.txtTitle)).setText("Stickers");
                    // The back control in the dialog's header gets a LandframesCancelListener
                    // bound to this activity.
                    cancleDialog.setOnClickListener(new LandframesCancelListener(this));
                    stickerAdapter = new GalleryAdapter2(stickerItems);
                    stickerRecycler.setAdapter(stickerAdapter);
                    // Sticker taps go to a StickerSelectListener2 that holds this activity.
                    stickerAdapter.onItemClickListener = new StickerSelectListener2(this);

                    stickerDialog.show();
                    break;
                }


                Animation animation9 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation9);
                break;


        }
    }

    @Override
    public void onClick(View v) {

    }

    public Bitmap drawingBitmap;

    /**
     * Returns false, so a touch routed here is never consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Places a returned bitmap as a new photo overlay: it runs only for request code 9001 with
     * MESSAGE "done" and a non-null SharedGalleryState.overlayBitmap.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The null test on intent comes before getStringExtra so the || chain never reads extras
        // from a null intent; results for any other request code, such as 1 from the picture
        // picker, return here.
        if (requestCode != 9001 || intent == null ||
                !intent.getStringExtra("MESSAGE").equals("done") ||
                 SharedGalleryState.overlayBitmap== null)
            return;

        Bitmap mBitmap = SharedGalleryState.overlayBitmap;

        // previewBitmap and the new overlay refer to the same Bitmap object.
        SharedGalleryState.previewBitmap = mBitmap;
        ViewGroup mContainer = canvasContainer;

        PhotoView textSticker = new PhotoView(this);
        textSticker.setBitmap(mBitmap);
        Log.d("mViews: " + viewList, "mViews: " + viewList);
        textSticker.setOperationListener(new EditEventListener(textSticker));

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The overlay is attached to the container before setActiveView turns on its edit mode.
        mContainer.addView(textSticker, params);
        viewList.add(textSticker);

        setActiveView(textSticker);
        // Closes the sticker picker once its choice has been placed.
        stickerDialog.cancel();


    }

    /**
     * Static so classes outside the activity can switch the edit target; both active fields are
     * cleared first, and the argument must not be null because setInEdit is called on it.
     */
    public static void setActiveView(PhotoView configuration) {

        if (activeView != null) {
            activeView.setInEdit(false);
        }
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeView = configuration;
        configuration.setInEdit(true);

    }

    /**
     * With no frame bitmap, back leaves the screen through super. Otherwise a confirm
     * dialog asks first; yes clears resultBitmap and finishes, and no only closes the dialog.
     */
    @Override
    public final void onBackPressed() {
        if (SharedGalleryState.frameBitmap != null) {

            // requestWindowFeature has to run before setContentView, which is why the layout is
            // set after it.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);

            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.exit1);
            ((TextView) dialog.findViewById(R.id.textView))
                    .setText("Do you want to exit this page?");
            Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView textView = dialog.findViewById(R.id.button);
            TextView textView2 = dialog.findViewById(R.id.button1);
            // Yes button: clears resultBitmap so effectImage falls back to f31 when this screen is
            // next created, then closes the dialog and finishes.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedGalleryState.resultBitmap = null;
                    dialog.cancel();
                    finish();
                }
            });
            // No button only cancels the dialog and stays on the screen.
            textView2.setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads the layout, requests permissions, clears the cache folder, takes the picture from
     * ImageHolder, binds every view and listener, and sets up the text dialog, overlay list and
     * initial image matrix.
     */
    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.land_frame_view);
        getString(R.string.app_name);
        getResources().getDisplayMetrics();


        // On API 23 and above, this asks for READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and
        // CAMERA in one request. The next check asks for READ and WRITE only below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int j = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            boolean isPermitted;
            isPermitted = i == PackageManager.PERMISSION_GRANTED && j == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (isPermitted) {
                Log.d("Permision granted", "permissioon granted");
            } else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 112);

        }

        boolean isPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        isPermitted = isPermitted && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isPermitted && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String[] strArray = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, strArray, 112);
        }

        // These only request finalization and collection; the runtime may ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // The boolean result is ignored and any exception is swallowed, so a failed cleanup does
        // not stop onCreate.
        try {    // clears this app's cache directory
            deleteRecursive(this.getCacheDir());
        } catch (Exception e) {
        }

        cameraPhotoLayout = findViewById(R.id.camphoto);
// frameBitmap is replaced only when ImageHolder has a bitmap; otherwise it keeps its current value
// and the prompt stays visible.
if(ImageHolder.bitmap!=null) {
    SharedGalleryState.frameBitmap = ImageHolder.bitmap;
    cameraPhotoLayout.setVisibility(View.GONE);
}

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        Log.d("mFrameStudiowidth"+screenWidth, "mFrameStudioheight"+ screenHeight);



        ArrayList<String> sizeList = new ArrayList<>();
        ArrayList<String> resolutionList = new ArrayList<>();
        // This local list shadows the static viewList; the field itself is assigned further down.
        ArrayList<View> viewList = new ArrayList<>();
        ArrayList<String> pexiceltList = new ArrayList<>();
        ArrayList<String> Dpi = new ArrayList<>();
        ArrayList<String> density = new ArrayList<>();
         Display temp2 = getWindowManager().getDefaultDisplay();

                // Portrait focus: 1080 x 2400 gives focusX 540 and focusY 1000.
                focusX =  (screenWidth / 2.0f);
                focusY =  (screenHeight / 2.4f);


        Log.d("mFocusX:value: "+focusX, "mFocusX: mFocusY "+focusY);


        effectImage = findViewById(R.id.iv_effect_img);
        eraseButton = findViewById(R.id.erase);
        changePicButton = findViewById(R.id.changepic);
        flipButton = findViewById(R.id.picflip);
        rotateButton = findViewById(R.id.rotate);
        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        optionsLayout = findViewById(R.id.options);
        optionsCloseButton = findViewById(R.id.optionsclose);

        // Panel starts shown with the righta icon, matching the menu toggle's visible state.
        optionsLayout.setVisibility(View.VISIBLE);
        menuIcon = findViewById(R.id.menui);
        menuIcon.setImageResource(R.drawable.righta);
        LinearLayout adjust = findViewById(R.id.adjust);
        backImage = findViewById(R.id.iv_back_img);
        pictureImage = findViewById(R.id.picimg);
        // backImage gets frameBitmap even when it is null, leaving the view without a picture.
        backImage.setImageBitmap(SharedGalleryState.frameBitmap);
        pictureImage.setVisibility(View.GONE);

        // With no resultBitmap, effectImage falls back to drawable f31.
        Bitmap mbitmapEffectImage = SharedGalleryState.resultBitmap;
        if (mbitmapEffectImage == null) {
            mbitmapEffectImage = BitmapFactory.decodeResource(getResources(), R.drawable.f31);
        }

        effectImage.setImageBitmap(mbitmapEffectImage);





        changePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stepCount is set to 3 before the check, so it changes even when no picture is
                // loaded.
                SharedGalleryState.stepCount = 3;
                if (SharedGalleryState.frameBitmap != null) {
                    startActivity(new Intent(landframes.this, GalleryActivity.class));
                } else {
                    Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(animation);
                }
            }
        });

        optionsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    menuIcon.setImageResource(R.drawable.lefta);
                    Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.lefttoright);
                    optionsLayout.startAnimation(animation);
                    optionsLayout.setVisibility(View.GONE);
                } else {
                    menuIcon.setImageResource(R.drawable.righta);
                    Animation animation2 = AnimationUtils.loadAnimation(landframes.this, R.anim.righttoleft);
                    optionsLayout.startAnimation(animation2);
                    optionsLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Mirrors backImage horizontally: postScale(-1, 1) negates x, and createBitmap makes a
        // filtered copy of that size; two presses give back the first orientation.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    // Assumes backImage's drawable is a BitmapDrawable, as setImageBitmap creates.
                    Bitmap bmOrg = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    Bitmap bmFlip = Bitmap.createBitmap(bmOrg, 0, 0, bmOrg.getWidth(), bmOrg.getHeight(), matrix, true);
                    backImage.setImageBitmap(bmFlip);
                    return;
                }
                Animation animation3 = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation3);
            }
        });

        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    // stepCount 3 is written before BGRemoverActivity starts.
                    SharedGalleryState.stepCount = 3;
                    startActivity(new Intent(landframes.this, BGRemoverActivity.class));


                    overridePendingTransition(R.anim.fin, R.anim.fout);

                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation);
            }
        });




        // Rotates the bitmap currently shown by 90 degrees clockwise each press, swapping its
        // sides: 400 x 300 becomes 300 x 400, and four presses restore the first orientation.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    Bitmap bmOrg = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    int width = bmOrg.getWidth();
                    int height = bmOrg.getHeight();


                    Matrix matrix = new Matrix();

                    // set image rotate value to 90 degrees in matrix.
                    matrix.postRotate(90);

                    // recreate the new Bitmap that represent rotate image using above matrix.
                    Bitmap bmRotated = Bitmap.createBitmap(bmOrg, 0, 0, width, height, matrix, true);
                    backImage.setImageBitmap(bmRotated);
                    return ;
                }
                Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation);
            }
        });


        // Scales the view, not the bitmap, by 0.5 per press with no upper limit: 1.0 goes to 1.5,
        // then 2.0.
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedGalleryState.frameBitmap != null) {
                    float mScaleX = backImage.getScaleX();
                    float mScaleY = backImage.getScaleY();

                    backImage.setScaleX(mScaleX + 0.5f);
                    backImage.setScaleY(mScaleY + 0.5f);
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation);
            }
        });

        // Subtracts 0.5 per press with a floor of 0.5: 1.5 goes to 1.0, then 0.5, and a press at
        // 0.5 would give 0.0 and is reset to 0.5.
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {
                    float mScaleX = backImage.getScaleX();
                    float mScaleY = backImage.getScaleY();

                    backImage.setScaleX(mScaleX - 0.5f);
                    backImage.setScaleY(mScaleY - 0.5f);

                    // Only X is tested, then both axes are reset, so the clamp relies on X and Y
                    // being scaled together.
                    if (backImage.getScaleX() <= 0.5f) {
                        backImage.setScaleX(0.5f);
                        backImage.setScaleY(0.5f);
                    }
                    return;
                }

                Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(animation);

            }
        });

     // Touches on backImage go to ViewTransformTouchListener, and a plain click clears the edit
     // mode of both overlays.
     ViewTransformTouchListener  mTransformTouchListener = new ViewTransformTouchListener();
        backImage.setOnTouchListener(mTransformTouchListener);

        backImage.setOnClickListener(new ClearEditListener());


        // Needs a loaded picture; clears edit mode and opens the gallery picker with request code
        // 1.
        pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedGalleryState.frameBitmap != null) {

                    if (activeView != null) {
                        activeView.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    File outputPath = getExternalCacheDir();
                    if (outputPath != null) {
                        File imageFile = new File(outputPath.getPath(), " img.jpg");
                        Uri imageUri=FileProvider.getUriForFile(landframes.this, "com.PeldaTro.village.ixvetec", imageFile);

                    }

                    Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickerIntent, 1);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(landframes.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(animation);
                }

            }
        });


        TypedValue.applyDimension(1, 50.0f, getResources().getDisplayMetrics());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Created here because the text button loads each new overlay into it.
        overlayDialog = new TextInputDialog(this);


        // The static list is replaced on each creation, so overlays listed by an earlier instance
        // are no longer tracked.
        this.viewList = new ArrayList();
        this.viewList.clear();
        // Overlays join effectImage's parent after effectImage, so RelativeLayout draws them above
        // it.
        ViewGroup container = (ViewGroup) effectImage.getParent();
        this.canvasContainer = container;


        LayoutInflater mLayoutInflater = LayoutInflater.from(this);


        drawingLayout = findViewById(R.id.relAllDraw);


        /* Gets the image view width/height */
        final Drawable d = backImage.getDrawable();
        imageHeight = d.getIntrinsicHeight();
        float imageWidth = d.getIntrinsicWidth();
        float mScaledFactor = scaleFactor;
        // Centers the image on the focus point
        float mTranslateX = focusX - (imageWidth * mScaledFactor) / 2;
        float mTranslateY =  focusY - (imageHeight * mScaledFactor) / 2;
        // Sets the intial image matrix translation&scale
        imageMatrix.postScale(scaleFactor, scaleFactor);
        imageMatrix.postTranslate(mTranslateX, mTranslateY);
        ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        // The overlay dialog's callback is set after the dialog is created.
        overlayDialog.callback = new NoOpOverlayListener();



        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee-Italic.ttf");

       pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
       pulseAnimation.setDuration(150);
       pulseAnimation.setInterpolator(new LinearInterpolator());
       pulseAnimation.setRepeatCount(3);
       pulseAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Depth-first delete: children go before their directory, since a directory must be empty to
     * be deleted. The first failure returns false and leaves the remaining entries; null or
     * missing paths return false.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (String child : list) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }


    /**
     * Only landscape (orientation 2) recomputes the focus; other orientations leave the current
     * values.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation != 1 && configuration.orientation == 2) {
            Display temp2 = getWindowManager().getDefaultDisplay();
            // Recomputes the focus point for landscape orientation
            focusX =   (temp2.getHeight() / 2.0f);
            focusY =   (temp2.getWidth() / 2.4f);

            Log.d("mFocusX:Landscape: "+focusX, "mFocusX: Landscape "+focusY);

        }

    }

    /**
     * Keeps scaleFactor as the running product of pinch steps, clamped to [0.1, 10]: 4.0 times a
     * step of 3.0 gives 12, which becomes 10.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            landframes.this.scaleFactor = landframes.this.scaleFactor * scaleGestureDetector.getScaleFactor();
            landframes.this.scaleFactor = Math.max(0.1f, Math.min(landframes.this.scaleFactor, 10.0f));
            // Returning true marks the event handled, so the detector restarts its span and each
            // getScaleFactor is the change since the last event.
            return true;
        }
    }

    /**
     * Clearing after super drops everything saved, including the view state super wrote, so a
     * recreated activity gets no saved state from this bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.clear();
    }
}
