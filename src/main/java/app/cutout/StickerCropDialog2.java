/*
 * Full-screen dialog that lets the user trace an outline over SharedGalleryState.previewBitmap and
 * replaces that preview with the traced region, trimmed to its visible pixels. The constructor
 * copies the preview into the static image, scales it to the screen and puts a matching
 * EditableView in the crop container. Reset and cut discard that view and build a new one, while
 * zoom moves touch handling to the container. On done, the static EditableView.points become a
 * blurred fill mask, the image is drawn through it, the result is cropped to pixels with alpha,
 * and StickerListener2 is told once the shared preview holds it.
 */
package app.cutout;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.cutout.EditableView;
import app.edit.SharedGalleryState;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.TransformTouchListener2;

public final class StickerCropDialog2
        extends Dialog {
    public final Context context;
    /**
     * Dereferenced without a check when done succeeds, so the caller has to set it before the user
     * can tap done.
     */
    public StickerCropDialog2.StickerListener2 listener;
    public LinearLayout zoomButton, cutButton, resetButton;
    public int screenWidth, screenHeight;
    public RelativeLayout rootLayout, cropLayout, closeLayout;
    /**
     * One static view shared by every instance of the dialog; each resetCropView call overwrites
     * it, and reset, cut and zoom act on whatever it holds then.
     */
    public static EditableView cropView;
    public RelativeLayout cropContainer;
    public int imageWidth, imageHeight;
    /**
     * Static working bitmap: each new dialog overwrites it with its own scaled preview, and
     * resetCropView and the done handler read the current value, so instances do not keep separate
     * images.
     */
    public static Bitmap image;
    /**
     * Decides between keeping the inside (SRC_IN) or outside (SRC_OUT) of the mask; the done
     * handler assigns true before reading it.
     */
    public boolean keepInside;
    public ImageView imageView;

    public StickerCropDialog2(Context paramContext) {
        super(paramContext, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = paramContext;
        initViews();
    }

    public final void initViews() {
        // 2 is SOFT_INPUT_STATE_HIDDEN and -3 is PixelFormat.TRANSLUCENT, so no keyboard appears
        // and the window may be see-through.
        getWindow().setSoftInputMode(2);
        getWindow().setFormat(-3);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cut1);
        Resources localResources = context.getResources();
        int i = localResources.getDisplayMetrics().widthPixels;

        this.cropLayout = (RelativeLayout) findViewById(R.id.rl1);
        ProgressDialog progress_dialog = new ProgressDialog(context);
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", 0);
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        vmPolicyBuilder.detectFileUriExposure();


        this.resetButton = ((LinearLayout) findViewById(R.id.reset));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                zoomButton.setBackgroundResource(0);
                // Reset highlights itself and clears the other two tools, so exactly one of the
                // three buttons shows the highlight.
                resetButton.setBackgroundResource(R.drawable.bgstickers);
                cutButton.setBackgroundResource(0);
                if (SharedGalleryState.previewBitmap != null) {
                    // Steps run in order: empty the container, clear imageView, reset the old
                    // cropView, then let resetCropView add a new one; skipping removeAllViews
                    // would leave the old view stacked beneath.
                    cropContainer.removeAllViews();
                    imageView.setImageBitmap(null);
                    cropView.reset();
                    resetCropView();
                    return;
                }
            }
        });


        this.cutButton = ((LinearLayout) findViewById(R.id.cut));
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                zoomButton.setBackgroundResource(0);
                resetButton.setBackgroundResource(0);
                // Cut highlights itself and repeats the reset rebuild, giving a new EditableView
                // to trace on.
                cutButton.setBackgroundResource(R.drawable.bgstickers);
                if (SharedGalleryState.previewBitmap != null) {
                    cropContainer.removeAllViews();
                    imageView.setImageBitmap(null);
                    cropView.reset();
                    resetCropView();
                    return;
                }
            }
        });
        this.closeLayout = ((RelativeLayout) findViewById(R.id.closeView));
        closeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // View.GONE; no code here makes the overlay visible again.
                closeLayout.setVisibility(View.GONE);
            }
        });

        this.zoomButton = ((LinearLayout) findViewById(R.id.zoom));
        // Highlights zoom and routes container touches to TransformTouchListener2; the EditableView
        // stops receiving touches.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {

                zoomButton.setBackgroundResource(R.drawable.bgstickers);
                resetButton.setBackgroundResource(0);
                cutButton.setBackgroundResource(0);
                cropView = StickerCropDialog2.cropView;
                if (SharedGalleryState.previewBitmap != null) {
                    cropView.setOnTouchListener(null);
                    cropContainer.setOnTouchListener(new TransformTouchListener2());
                }
            }
        });
        ((LinearLayout) findViewById(R.id.imgBack)).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                StickerCropDialog2.this.dismiss();
            }
        });


        // All setup below depends on a preview existing; otherwise cropContainer, imageView and
        // rootLayout remain null and the crop layout is GONE (8).
        Bitmap localBitmap = SharedGalleryState.previewBitmap;
        if (localBitmap != null) {
            image = localBitmap;
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
            System.out.println("width.height" + imageWidth + "ff" + imageHeight);
            cropContainer = ((RelativeLayout) findViewById(R.id.crop_it));
            ImageView view = (ImageView) findViewById(R.id.show);
            imageView = ((ImageView) findViewById(R.id.our_image));
            rootLayout = ((RelativeLayout) findViewById(R.id.rootRelative));
            rootLayout.setVisibility(4);
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            float cropViewScale = context.getResources()
                    .getDisplayMetrics().density;

            // Passes the longer screen side, e.g. 2400 on a 1080x2400 portrait device.
            if (screenWidth > screenHeight)
                image = scaleBitmap(screenWidth, image);
            else
                image = scaleBitmap(screenHeight, image);

            cropView = new EditableView(context, image);
            // Builds the EditableView that is actually shown and stores it in the static cropView,
            // replacing the one created on the line above.
            resetCropView();
            cropLayout.setVisibility(0);
        } else {
            cropLayout.setVisibility(8);
        }


        ((LinearLayout) findViewById(R.id.done)).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {

                // Ignored when no preview exists. rootLayout becomes VISIBLE before the points
                // check, so it shows even when the toast asks for an outline.
                if (SharedGalleryState.previewBitmap != null) {
                    rootLayout.setVisibility(0);
                    if (EditableView.points.size() == 0) {
                        Toast toast = Toast.makeText(getContext(), "Please Crop it", 0);
                        // 17 is Gravity.CENTER, shifted by 100 and 250 px; duration 0 is
                        // LENGTH_SHORT.
                        toast.setGravity(17, 100, 250);
                        toast.show();
                    } else {
                        keepInside = true;
                        System.out.println("boolean_value" + keepInside);
                        boolean paramAnonymousView1 = keepInside;
                        System.out.println("ImageCrop=-=-=-=-=-width" + screenWidth +""+
                                screenHeight);
                        System.out.println("freecrop=-width" + image.getWidth()
                                +""+image.getHeight());
                        // The mask bitmap matches the scaled image in size and config, and the
                        // points are taken directly as its pixel coordinates.
                        Bitmap localBitmap1 = Bitmap.createBitmap(image.getWidth
                                        (), image.getHeight(),
                                image.getConfig());
                        Canvas localCanvas = new Canvas(localBitmap1);
                        Paint localPaint1 = new Paint();
                        // NORMAL blur with a 20 px radius softens the mask, so cutout edges fade
                        // rather than stop abruptly.
                        localPaint1.setMaskFilter(new BlurMaskFilter(20.0F, BlurMaskFilter.Blur
                                .NORMAL));
                        localPaint1.setAntiAlias(true);
                        Path localPath = new Path();
                        // The outline starts at the first traced point, not at the corner.
                        localPath.moveTo(EditableView.points.get(0).x, EditableView.points.get(0).y);
                        for (int k = 0; k < EditableView.points.size(); k++) {
                            localPath.lineTo(((Point) EditableView
                                    .points
                                    .get(k)).x, ((Point) EditableView
                                    .points
                                    .get(k)).y);
                        }

                        System.out.println(new StringBuilder().append("points").append(EditableView.points.size()));
                        // A default Paint is opaque black in FILL style, so the traced polygon is
                        // filled and implicitly closed, and only its feathered alpha is used.
                        localCanvas.drawPath(localPath, localPaint1);
                        localPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        Paint localPaint2 = localPaint1;
                        PorterDuffXfermode localPorterDuffXfermode;
                        // keepInside was just set to true, so SRC_IN is chosen: image pixels
                        // survive only under mask alpha, scaled by it; SRC_OUT would instead keep
                        // what lies outside.
                        if (paramAnonymousView1) {
                            localPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                        } else {
                            localPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
                        }
                        localPaint2.setXfermode(localPorterDuffXfermode);
                        localCanvas.drawBitmap(image, 0.0F, 0.0F, localPaint1);

                        // Bounds start inverted, left and top past the last column and row and
                        // right and bottom at -1, so the first pixel with alpha fixes all four.
                        int left = localBitmap1.getWidth();
                        int top = localBitmap1.getHeight();

                        int right = -1;
                        int bottom = -1;

                        // Visits every pixel, including the blurred fringe, so the box reaches
                        // past the traced line; a 1066x533 mask costs 568,178 getPixel calls.
                        for (int h = 0; h < localBitmap1.getHeight(); h++) {
                            for (int l = 0; l < localBitmap1.getWidth(); l++) {

                                // Check the Alpha Value of the Pixel
                                if (((localBitmap1.getPixel(l, h) >> 24) & 0xFF) > 0) {
                                    if (l < left) left = l;
                                    if (l > right) right = l;
                                    if (h < top) top = h;
                                    if (h > bottom) bottom = h;

                                }
                            }
                        }

                        Bitmap output = null;
                        // Example: alpha spanning columns 20..119 and rows 0..59 crops a 100x60
                        // bitmap at (20, 0). A fully transparent mask keeps right below left, so
                        // output is null.
                        if (right < left || bottom < top)
                            output = null;
                        else
                            output = Bitmap.createBitmap(localBitmap1, left, top, (right - left) +
                                    1, (bottom - top) + 1);
                        // The cropped bitmap, or null, overwrites the shared preview, which is
                        // where the argument-less listener must read it.
                        SharedGalleryState.previewBitmap = output;
                        listener.onStickerCropped();
                        dismiss();
                    }
                    return;
                }
            }
        });
    }

    /**
     * Scales by aspect ratio: landscape sets width = size / 1.8; portrait and square set height =
     * size / 1.4, and the other side follows from the ratio, truncated. With size 1920, 4000x2000
     * becomes 1066x533, 3000x4000 becomes 1028x1371, and a square becomes 1371x1371.
     */
    public static Bitmap scaleBitmap(int paramInt, Bitmap paramBitmap) {
        float f1 = (float) paramBitmap.getWidth() / paramBitmap.getHeight();
        System.out.println("bitmapRatio" + f1);
        float f2;
        float f3;
        if (f1 > 1.0F) {
            f2 = paramInt / 1.8F;
            f3 = (int) (f2 / f1);
        } else {
            f3 = paramInt / 1.4F;
            f2 = (int) (f1 * f3);
        }
        System.out.println("bitmawdh" + f2);
        System.out.println("bitmhgtt" + f3);
        return Bitmap.createScaledBitmap(paramBitmap, (int) f2, (int) f3, true);
    }

    /**
     * Precondition: cropContainer and image are set, which holds only when a preview existed at
     * construction. The container's layout size is set to the image first, then a new EditableView
     * over the same image is added and kept in the static cropView.
     */
    public final void resetCropView() {
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)
                this.cropContainer.getLayoutParams();
        localLayoutParams.height = image.getHeight();
        localLayoutParams.width = image.getWidth();
        this.cropContainer.setLayoutParams(localLayoutParams);
        cropView = new EditableView(this.context, image);
        this.cropContainer.addView(cropView);
    }

    public interface StickerListener2 {

        /**
         * Fires once per done tap that had points, after SharedGalleryState.previewBitmap is
         * updated and just before the dialog dismisses.
         */
        void onStickerCropped();

    }
}
