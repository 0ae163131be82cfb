/*
 * Runs the sticker eraser screen. onCreate binds the tool buttons, undo/redo and save controls to
 * this activity's onClick, gives each seek bar its own listener that receives this activity, sizes
 * the canvas from the display, and schedules viewReady one second later. viewReady shows a default
 * background and starts StickerImageLoader on a worker thread behind a non-cancelable progress
 * dialog. Until drawingView is non-null, onClick honours only the back button. Tool taps go
 * through selectTool for highlighting and panel visibility and then set a numeric mode on
 * drawingView. Save turns drawingView's final bitmap into the static sharedBitmap and opens
 * PhotoEditorActivity.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import app.edit.DialogTextUtils;
import app.edit.ImageResourceUpdater2;
import app.edit.BitmapUtils;
import app.edit.PermissionActivity;
import app.edit.SharedGalleryState;
import app.edit.StickerEraserDismissListener;
import app.edit.StickerImageLoader;
import app.edit.StickerOffsetSeekBarListener;
import app.edit.StickerOffsetSeekListener;
import app.edit.StickerRadiusSeekListener;
import app.edit.StickerSizeSeekBarListener;
import app.edit.ThresholdSeekListener2;

public class StickerEraseActivity1 extends PermissionActivity implements
		android.view.View.OnClickListener {
	/**
	 * Starts true and is set to false in onCreate; nothing else here reads it.
	 */
	public boolean				 	  	ready = true;
	public LinearLayout 				autoOptionsLayout, eraserOptionsLayout, lassoLayout;
	/**
	 * Stays null until assigned from outside onCreate; onClick rejects every tool tap while it is
	 * null.
	 */
	public BrushView 				  	drawingView;
	public ImageView 				  	undoButton, redoButton;
	public RelativeLayout		 	  	autoLayout, eraserLayout, restoreLayout, extractLayout, backgroundLayout, seekBarLayout, mainLayout, zoomLayout, insideCutLayout, outsideCutLayout;
	public LinearLayout			    saveButton,backButton;
	/**
	 * Static, so it is shared by every instance; onCreate resets it to 1 so the background cycle
	 * always restarts at tbg1.
	 */
	public static int 					backgroundIndex = 1;
	public ImageView 					backgroundImage;
	public ImageView 					coverImage;
	/**
	 * Static bitmap that onDestroy recycles and clears, so a later instance never sees a recycled
	 * bitmap through it.
	 */
	public static Bitmap 		     	previousBitmap;
	/**
	 * Display height minus the dpToPx result for 120; this and canvasWidth are the target size for
	 * every background decode.
	 */
	public int 					  	canvasHeight;
	public int 					  	canvasWidth;
	/**
	 * Static result of the save step; it holds the merged bitmap at the moment PhotoEditorActivity
	 * is started.
	 */
	public static Bitmap 				sharedBitmap;
	public SeekBar 					brushOffsetSeekBar, offsetSeekBar, sizeSeekBar, extractOffsetSeekBar, thresholdSeekBar;
	public TextView					brushSizeText, brushOffsetText, offsetText, extractOffsetText;
	public Bitmap						originalBitmap;
	/**
	 * This and savedWidth must be positive before save: Bitmap.createScaledBitmap rejects a zero
	 * or negative size.
	 */
	public static int 				savedHeight;
	public static int 				savedWidth;
	public boolean					importing = false;

	@SuppressLint("WrongConstant")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window setup must come before setContentView, because the platform refuses window
		// features requested after content is set.
		requestWindowFeature(1);
		getWindow().setFlags(1024, 1024);
		setContentView(R.layout.activity_eraser);
		Intent intent = getIntent();
		String openFrom = intent.getStringExtra("openFrom");
		Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
		Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
		Animation animScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
		seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
		autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
		eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
		restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
		extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
		zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
		mainLayout = (RelativeLayout)findViewById(R.id.main_rel);
		autoOptionsLayout = (LinearLayout) findViewById(R.id.linearLayoutAuto);
		eraserOptionsLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
		lassoLayout = (LinearLayout)findViewById(R.id.lay_lasso_cut);
		insideCutLayout = (RelativeLayout)findViewById(R.id.inside_cut_lay);
		outsideCutLayout = (RelativeLayout)findViewById(R.id.outside_cut_lay);
		undoButton = (ImageView) findViewById(R.id.imageViewUndo);
		redoButton = (ImageView) findViewById(R.id.imageViewRedo);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		saveButton = (LinearLayout) findViewById(R.id.save_image_btn);
		backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
		backgroundImage = (ImageView) findViewById(R.id.imageViewBackgroundCover);
		brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
		brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
		offsetText = (TextView) findViewById(R.id.textViewOffset);
		extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);
		// Every button routes to this activity's onClick, which dispatches on the view id.
		backButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		// Undo and redo start disabled; nothing in onCreate enables them.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		saveButton.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		eraserLayout.setOnClickListener(this);
		autoLayout.setOnClickListener(this);
		extractLayout.setOnClickListener(this);
		zoomLayout.setOnClickListener(this);
		restoreLayout.setOnClickListener(this);
		insideCutLayout.setOnClickListener(this);
		outsideCutLayout.setOnClickListener(this);
		brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
		offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
		extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);
		// Each seek bar gets its own listener that holds this activity, so the listener can reach
		// the activity's public fields.
		brushOffsetSeekBar.setOnSeekBarChangeListener(new StickerOffsetSeekBarListener(this));
		offsetSeekBar.setOnSeekBarChangeListener(new StickerSizeSeekBarListener(this));
		extractOffsetSeekBar.setOnSeekBarChangeListener(new StickerOffsetSeekListener(this));
		sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
		sizeSeekBar.setOnSeekBarChangeListener(new StickerRadiusSeekListener(this));
		thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
		thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener2(this));
		ready = false;
		DisplayMetrics DM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(DM);
		int width = DM.widthPixels;
		int height = DM.heightPixels;
		this.canvasWidth = width;
		// Example: a 1920 px tall display with dpToPx(120) returning 360 gives canvasHeight 1560.
		this.canvasHeight = height - BitmapUtils.dpToPx(this, 120.0f);
		backgroundIndex = 1;
		// Posting through mainLayout runs viewReady on the UI thread after a 1000 ms delay, once
		// the layout has been attached.
		this.mainLayout.postDelayed(new Runnable() {
			public void run() {
				StickerEraseActivity1.this.viewReady();
			}
		}, 1000);
	}

	/**
	 * Highlights the chosen tool with mcolor2 and every other tool button with mcolor1, then shows
	 * only its options panel (visibility 0 shows, 8 hides). An id that matches no branch changes
	 * nothing.
	 */
	@SuppressLint("WrongConstant")
	public final void selectTool(int selectedToolId) {
		// The eraser and restore branches share the eraser options panel and brushOffsetSeekBar.
		if (selectedToolId == R.id.relativeLayoutEraser) {
			findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor2)); findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
			// Progress is the drawing offset shifted by 150: an offset of -20 puts the bar at 130.
			// setProgress calls the bar's listener with fromUser false when the value changes.
			brushOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
			eraserOptionsLayout.setVisibility(0);
			autoOptionsLayout.setVisibility(8);
			lassoLayout.setVisibility(8);
		}
		// Auto mode uses its own bar, offsetSeekBar, and the autoOptionsLayout panel.
		if (selectedToolId == R.id.relativeLayoutAuto) {
			findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor2)); findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
			offsetSeekBar.setProgress(drawingView.getOffset() + 150);
			eraserOptionsLayout.setVisibility(8);
			autoOptionsLayout.setVisibility(0);
			lassoLayout.setVisibility(8);
		}
		// Extract mode shows lassoLayout and syncs extractOffsetSeekBar from the same drawing
		// offset.
		if (selectedToolId == R.id.relativeLayoutExtract) {
			findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor2)); findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
			extractOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
			eraserOptionsLayout.setVisibility(8);
			autoOptionsLayout.setVisibility(8);
			lassoLayout.setVisibility(0);
		}
		if (selectedToolId == R.id.relativeLayoutRestore) {
			findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor2)); findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
			brushOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
			eraserOptionsLayout.setVisibility(0);
			autoOptionsLayout.setVisibility(8);
			lassoLayout.setVisibility(8);
		}
		// Zoom hides all three option panels and touches no seek bar.
		if (selectedToolId == R.id.relativeLayoutZoom) {
			findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor2)); findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
			eraserOptionsLayout.setVisibility(8);
			autoOptionsLayout.setVisibility(8);
			lassoLayout.setVisibility(8);
		}
	}

	/**
	 * Back never leaves directly: it shows a confirmation dialog, and only its exit button
	 * finishes the activity.
	 */
	@Override
	public final void onBackPressed() {
		final Dialog dialog = new Dialog(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.exit1);
		// setTextAndGetWindow returns the dialog's window, and ColorDrawable(0) makes its
		// background transparent so only the exit1 layout is drawn.
		DialogTextUtils.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", 17, dialog).setBackgroundDrawable(new ColorDrawable(0));
		TextView exitButton = (TextView) dialog.findViewById(R.id.button);
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int index = SharedGalleryState.currentIndex;
				dialog.dismiss();
				com.PeldaTro.village.ixvetec.StickerEraseActivity1.this.finish();
			}
		});
		((TextView) dialog.findViewById(R.id.button1)).setOnClickListener(new CancelDialogClickListener(dialog));
		dialog.show();
	}

	@Override
	@SuppressLint("WrongConstant")
	public void onClick(View v) {
		// The back button is let through even while drawingView is null, so the user can always
		// leave during import; every other tap gets the warning toast below.
		if (this.drawingView != null || v.getId() == R.id.btn_back) {
            switch (v.getId()) {
			case R.id.btn_back:
                onBackPressed();
                break;
			case R.id.imageViewUndo:
                // The dialog is non-cancelable, so the user cannot tap again while the undo is in
                // progress.
                final ProgressDialog myDialogue = ProgressDialog.show(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this, "", getString(R.string.undoing) + "...", true);
                myDialogue.setCancelable(false);
                // The worker thread only posts the undo to the UI thread, where drawingView must
                // be touched, then sleeps 500 ms so the dialog stays up for about half a second
                // before dismissal.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            StickerEraseActivity1.this.runOnUiThread(new Runnable() {
                                public final void run() {
                                    StickerEraseActivity1.this.drawingView.undo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myDialogue.dismiss();
                    }
                }).start();
                break;
			case R.id.imageViewRedo:
                // Same pattern as undo, calling drawingView.redo() instead.
                final ProgressDialog myDialogue1 = ProgressDialog.show(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this, "", getString(R.string.redoing) + "...", true);
                myDialogue1.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            StickerEraseActivity1.this.runOnUiThread(new Runnable() {
                                public final void run() {
                                    StickerEraseActivity1.this.drawingView.redo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myDialogue1.dismiss();
                    }
                }).start();
                break;
			// The inside and outside toggles both stop any running animation on the two toggle
			// layouts, so neither keeps animating once a choice is made.
			case R.id.inside_cut_lay:
                this.drawingView.setInsideCut(true);
                this.insideCutLayout.clearAnimation();
                this.outsideCutLayout.clearAnimation();
                break;
			case R.id.outside_cut_lay:
                this.drawingView.setInsideCut(false);
                this.insideCutLayout.clearAnimation();
                this.outsideCutLayout.clearAnimation();
                break;
			// Each drawing tool follows the same order: highlight via selectTool, enable drawing,
			// remove the zoom touch listener from mainLayout, set the mode, and redraw. Auto uses
			// mode 2.
			case R.id.relativeLayoutAuto:
                this.selectTool(R.id.relativeLayoutAuto);
                this.drawingView.setDrawingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.drawingView.setMODE(2);
                this.drawingView.invalidate();
                break;
			// Background does not call selectTool, so it clears every tool highlight but keeps the
			// current panels and drawing mode.
			case R.id.relativeLayoutBackground:
                findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1)); findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                // Cycle trace: 1 shows tbg1 and becomes 2, then tbg2, tbg3, tbg4, tbg5, and at 6
                // shows tbg and wraps back to 1. Any other value does nothing. Each branch clears
                // the old image before setting the new one.
                if (StickerEraseActivity1.backgroundIndex == 1) {
                    StickerEraseActivity1.backgroundIndex += 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg1, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg1);
                    return;
                } else if (StickerEraseActivity1.backgroundIndex == 2) {
                    StickerEraseActivity1.backgroundIndex += 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg2, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg2);
                    return;
                } else if (StickerEraseActivity1.backgroundIndex == 3) {
                    StickerEraseActivity1.backgroundIndex += 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg3, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg3);
                    return;
                } else if (StickerEraseActivity1.backgroundIndex == 4) {
                    StickerEraseActivity1.backgroundIndex += 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg4, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg4);
                    return;
                } else if (StickerEraseActivity1.backgroundIndex == 5) {
                    StickerEraseActivity1.backgroundIndex += 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg5, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg5);
                    return;
                } else if (StickerEraseActivity1.backgroundIndex == 6) {
                    StickerEraseActivity1.backgroundIndex = 1;
                    this.backgroundImage.setImageBitmap(null);
                    this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg, this.canvasWidth, this.canvasHeight));
                    BitmapUtils.loadResource(this, R.drawable.tbg);
                    return;
                } else {
                    return;
                }
			// Eraser uses mode 1.
			case R.id.relativeLayoutEraser:
                this.selectTool(R.id.relativeLayoutEraser);
                this.drawingView.setDrawingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.drawingView.setMODE(1);
                this.drawingView.invalidate();
                break;
			// Extract uses mode 3.
			case R.id.relativeLayoutExtract:
                this.selectTool(R.id.relativeLayoutExtract);
                this.drawingView.setDrawingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.drawingView.setMODE(3);
                this.drawingView.invalidate();
                break;
			// Restore uses mode 4.
			case R.id.relativeLayoutRestore:
                this.selectTool(R.id.relativeLayoutRestore);
                this.drawingView.setDrawingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.drawingView.setMODE(4);
                this.drawingView.invalidate();
                break;
			// Zoom is the only tool that turns drawing off and hands touches to a
			// TransformTouchListener2 on mainLayout, using mode 0. The other tools detach that
			// listener again by setting it to null.
			case R.id.relativeLayoutZoom:
                this.drawingView.setDrawingEnabled(false);
                this.mainLayout.setOnTouchListener(new TransformTouchListener2());
                this.selectTool(R.id.relativeLayoutZoom);
                this.drawingView.setMODE(0);
                this.drawingView.invalidate();
                break;
			case R.id.save_image_btn:
                // A null final bitmap skips the merge and only closes the screen, without opening
                // the editor.
                sharedBitmap = this.drawingView.getFinalBitmap();
                if (sharedBitmap != null) {
                    try {
                        // Trace: savedWidth 600, savedHeight 800 and offset 126 resize to
                        // 852x1052, crop 600x800 starting at (126,126), scale to 600x800, then
                        // combine with originalBitmap.
                        int offset = BitmapUtils.dpToPx(this, 42.0f);
                        // Scale with a margin on each side, crop the margin away, then fit back to the saved size.
                        sharedBitmap = BitmapUtils.resizeBitmap(sharedBitmap,savedWidth + offset + offset,savedHeight + offset + offset);
                        sharedBitmap = Bitmap.createBitmap(sharedBitmap, offset, offset, sharedBitmap.getWidth() - (offset + offset), sharedBitmap.getHeight() - (offset + offset));
                        sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap,savedWidth,savedHeight, true);
                        sharedBitmap = BitmapUtils.combineBitmaps(originalBitmap, sharedBitmap);

                        // The editor is started before finish(), so sharedBitmap must already hold
                        // the merged result at this point.
                        int i = SharedGalleryState.currentIndex;
                        startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
                        finish();
                        break;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        Toast.makeText(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this, "Not enough memory to save the image", 0).show();
                        break;
                    }
                } else {
                    finish();
                    break;
                }
			default:
                break;
            }
        } else {
			Toast.makeText(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this, getResources().getString(R.string.import_img_warning), 0).show();
		}
	}

	/**
	 * Lets worker threads request an image change; runOnUiThread runs the updater at once when
	 * called on the UI thread and otherwise queues it there.
	 */
	public final void setImageOnUiThread(ImageView iv, int resId, boolean isScaled) {
		runOnUiThread(new ImageResourceUpdater2(iv, resId, isScaled));
	}

	@Override
	public final void onDestroy() {
		// previousBitmap is static, so it is recycled and nulled here before the next instance can
		// reach it.
		if (previousBitmap != null) {
			previousBitmap.recycle();
			previousBitmap = null;
		}
		// drawingView's dialog is dismissed only when the activity is being destroyed without
		// finishing. A null drawingView raises the NullPointerException caught below instead of
		// stopping destruction.
		try {
			if (!isFinishing()) {
				if (!(this.drawingView.dialog == null || !this.drawingView.dialog.isShowing())) {
					this.drawingView.dialog.dismiss();
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// super.onDestroy() runs last, after every catch, so cleanup failures never skip it.
		super.onDestroy();
	}

	/**
	 * Runs once per onCreate through the delayed post. It shows tbg2 even though backgroundIndex
	 * is 1, so the first background tap switches to tbg1.
	 */
	private void viewReady() {
		backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this, R.drawable.tbg2, this.canvasWidth, this.canvasHeight));
		BitmapUtils.loadResource(this, R.drawable.tbg2);
		this.importing = false;

		// The dialog is passed to StickerImageLoader, which runs on a new thread. The dismiss
		// listener below reacts when that dialog closes.
		final ProgressDialog myDialogue = ProgressDialog.show(com.PeldaTro.village.ixvetec.StickerEraseActivity1.this, "", getResources().getString(R.string.importing_image), true);
		myDialogue.setCancelable(false);
		new Thread(new StickerImageLoader(this, myDialogue)).start();
		myDialogue.setOnDismissListener(new StickerEraserDismissListener(this));
	}
}
