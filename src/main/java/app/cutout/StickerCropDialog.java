/*
 * Full-screen dialog where the user outlines part of SharedGalleryState.previewBitmap and gets
 * back a cutout trimmed to its visible pixels. Construction scales the shared preview to the
 * screen and puts an EditableView of that size in the crop container. Cut and reset rebuild that
 * view, and zoom hands container touches to a transform listener. Done fills a blurred polygon
 * through the static EditableView.points as an alpha mask and composites the bitmap through it. It
 * then crops to the non-transparent bounds, stores the result back in
 * SharedGalleryState.previewBitmap and notifies the StickerListener.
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

public final class StickerCropDialog
		extends Dialog {
	public final Context context;
	/**
	 * Must be assigned by the caller before done is tapped, since the done handler calls it
	 * without a null check.
	 */
	public StickerCropDialog.StickerListener listener;
	public Bitmap bitmap;
	public LinearLayout zoomButton, cutButton;
	public int screenWidth, screenHeight;
	public RelativeLayout rootLayout, cropLayout, closeLayout;
	/**
	 * Static, so every instance of this dialog shares one slot; resetCropView replaces it on each
	 * rebuild, and the tool buttons act on the current value.
	 */
	public static EditableView cropView;
	public RelativeLayout cropContainer;
	public int imageWidth, imageHeight;

	public boolean keepInside;
	public ImageView imageView;

	public StickerCropDialog(Context paramContext) {
		super(paramContext, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = paramContext;
		initViews();
	}

	public final void initViews() {
		// Mode 2 is SOFT_INPUT_STATE_HIDDEN and format -3 is PixelFormat.TRANSLUCENT, keeping the
		// keyboard down and letting the window show through.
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





		((LinearLayout) findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StickerCropDialog.this.zoomButton.setBackgroundResource(0);
				StickerCropDialog.this.cutButton.setBackgroundResource(0);
				if (SharedGalleryState.previewBitmap != null) {
					// Order matters: the container is emptied and the old cropView reset before
					// resetCropView swaps in a new view; without removeAllViews the old view would
					// stay stacked under the new one.
					StickerCropDialog.this.cropContainer.removeAllViews();
					StickerCropDialog.this.imageView.setImageBitmap(null);
					StickerCropDialog.cropView.reset();
					StickerCropDialog.this.resetCropView();
					return;
				}
			}
		});


		this.cutButton = ((LinearLayout) findViewById(R.id.cut));
		cutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				StickerCropDialog.this.zoomButton.setBackgroundResource(0);
				// Cut highlights itself and performs the same rebuild as reset, giving a new
				// EditableView to draw on.
				StickerCropDialog.this.cutButton.setBackgroundResource(R.drawable.bgstickers);
				if (SharedGalleryState.previewBitmap != null) {
					StickerCropDialog.this.cropContainer.removeAllViews();
					StickerCropDialog.this.imageView.setImageBitmap(null);
					StickerCropDialog.cropView.reset();
					StickerCropDialog.this.resetCropView();
					return;
				}
			}
		});
		this.closeLayout = ((RelativeLayout) findViewById(R.id.closeView));
		closeLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				// 8 is View.GONE; nothing in this class shows the overlay again.
				StickerCropDialog.this.closeLayout.setVisibility(8);
			}
		});

		this.zoomButton = ((LinearLayout) findViewById(R.id.zoom));
		// Highlights zoom and stops drawing: touches go to the container's TransformTouchListener2
		// instead of the EditableView.
		zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {

				StickerCropDialog.this.zoomButton.setBackgroundResource(R.drawable.bgstickers);
				StickerCropDialog.this.cutButton.setBackgroundResource(0);
				cropView = StickerCropDialog.cropView;
				if (SharedGalleryState.previewBitmap != null) {
					StickerCropDialog.cropView.setOnTouchListener(null);
					StickerCropDialog.this.cropContainer.setOnTouchListener(new TransformTouchListener2());
				}
			}
		});
		((LinearLayout) findViewById(R.id.imgBack)).setOnClickListener(new View
				.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				StickerCropDialog.this.dismiss();
			}
		});



		// The rest of setup needs the shared preview. Without it, cropContainer, imageView and
		// rootLayout stay null and the crop layout is hidden (8, GONE).
		Bitmap localBitmap = SharedGalleryState.previewBitmap;
		if (localBitmap != null) {
			bitmap = localBitmap;
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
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

			// The longer screen side is the target, e.g. 1920 on a 1080x1920 portrait screen.
			if (screenWidth > screenHeight)
				bitmap = scaleBitmap(screenWidth, bitmap);
			else
				bitmap = scaleBitmap(screenHeight, bitmap);

			cropView = new EditableView(context, bitmap);
			resetCropView();
			cropLayout.setVisibility(0);
		} else {
			cropLayout.setVisibility(8);
		}


		((LinearLayout) findViewById(R.id.done)).setOnClickListener(new View
				.OnClickListener() {

			@Override
			public void onClick(View paramAnonymousView) {

				// With no preview the tap does nothing. rootLayout turns visible before the points
				// check, so it also shows when the toast fires.
				if (SharedGalleryState.previewBitmap != null) {
					StickerCropDialog.this.rootLayout.setVisibility(0);
					if (EditableView.points.size() == 0) {
						Toast toast = Toast.makeText(StickerCropDialog.this
								.getContext(), "Please Crop it", 0);
						// Gravity 17 is CENTER with offsets of 100 and 250 px; duration 0 is
						// LENGTH_SHORT.
						toast.setGravity(17, 100, 250);
						toast.show();
					} else {
						keepInside = true;
						System.out.println("boolean_value" + keepInside);
						boolean paramAnonymousView1 = keepInside;
						System.out.println("ImageCrop=-=-=-=-=-width" + screenWidth +""+
								screenHeight);
						System.out.println("freecrop=-width" + bitmap.getWidth()
								+""+bitmap.getHeight());
						// Mask target with the scaled bitmap's size and config; the points are
						// used unchanged as pixel coordinates on it.
						Bitmap localBitmap1 = Bitmap.createBitmap(bitmap.getWidth
										(), bitmap.getHeight(),
								bitmap.getConfig());
						Canvas localCanvas = new Canvas(localBitmap1);
						Paint localPaint1 = new Paint();
						// A 20 px NORMAL blur feathers the mask edge, so alpha fades across the
						// outline instead of cutting sharply.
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
						// Paint defaults to opaque black with FILL style, so the path is filled as
						// a closed polygon and only its blurred alpha matters for the mask.
						localCanvas.drawPath(localPath, localPaint1);
						localPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
						Paint localPaint2 = localPaint1;
						PorterDuffXfermode localPorterDuffXfermode;
						// keepInside is true at this point, so SRC_IN keeps bitmap pixels only
						// where the mask has alpha, weighted by it; SRC_OUT would keep the region
						// outside.
						if (paramAnonymousView1) {
							localPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
						} else {
							localPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
						}
						localPaint2.setXfermode(localPorterDuffXfermode);
						localCanvas.drawBitmap(bitmap, 0.0F, 0.0F, localPaint1);

						// left and top start one past the last column and row, and right and
						// bottom start at -1, so the first pixel with alpha sets all four bounds.
						int left = localBitmap1.getWidth();
						int top = localBitmap1.getHeight();

						int right = -1;
						int bottom = -1;

						// Row-major scan with one getPixel per pixel: a 1066x533 mask means
						// 568,178 checks. Feathered halo pixels count too, so the box includes the
						// blur fringe.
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
						// Example: alpha found in columns 10..50 and rows 5..30 gives a 41x26 crop
						// at (10, 5). A mask with no alpha leaves right below left and yields
						// null.
						if (right < left || bottom < top)
							output = null;
						else
							output = Bitmap.createBitmap(localBitmap1, left, top, (right - left) +
							1, (bottom - top) + 1);
						// The result, possibly null, replaces the shared preview; the listener
						// takes no argument, so it must read the cutout from SharedGalleryState.
						SharedGalleryState.previewBitmap = output;
						StickerCropDialog.this.listener.onStickerCropped();
						StickerCropDialog.this.dismiss();
					}
					return;
				}
			}
		});
	}

	/**
	 * Fits by aspect ratio against the given size: a landscape image gets width = size / 1.8, any
	 * other gets height = size / 1.4, and the other side is derived and truncated. With size 1920,
	 * 4000x2000 gives 1066x533, 3000x4000 gives 1028x1371, and a square takes the second branch to
	 * 1371x1371.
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
	 * Needs cropContainer and bitmap, which exist only if a preview was present at construction.
	 * The container is sized to the bitmap before the new EditableView is added, and that view
	 * becomes the static cropView.
	 */
	public final void resetCropView() {
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)
				this.cropContainer.getLayoutParams();
		localLayoutParams.height = this.bitmap.getHeight();
		localLayoutParams.width = this.bitmap.getWidth();
		this.cropContainer.setLayoutParams(localLayoutParams);
		cropView = new EditableView(this.context, this.bitmap);
		this.cropContainer.addView(cropView);
	}

	public interface StickerListener {

		/**
		 * Called once per done tap that had points, after SharedGalleryState.previewBitmap holds
		 * the cutout or null and before dismiss.
		 */
		void onStickerCropped();

	}
}
