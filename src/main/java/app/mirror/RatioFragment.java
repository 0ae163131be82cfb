/*
 * Shows a full-screen dialog that places previewBitmap inside a frame, cropFrame, over a blurred
 * backdrop. The user can reshape the frame to an aspect ratio, pad the image inside it, and switch
 * between ratio, background, border and color lists. Each of the four tab buttons shows one of the
 * four RecyclerViews, hides the others and restyles every button. Saving draws cropFrame as it
 * currently appears on screen into a bitmap; SaveRatioTask copies that bitmap and recycles the
 * capture, and onPostExecute hands the copy to PhotoEditorActivity before dismissing.
 * previewBitmap and blurBitmap must be set before the view is created, and ratioListener must be a
 * PhotoEditorActivity.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.BackgroundAdapter;
import app.colorpicker.BorderAdapter;
import app.colorpicker.ColorAdapter3;
import app.colorpicker.RatioAdapter;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import model.RatioSelection;

public class RatioFragment extends androidx.fragment.app.DialogFragment implements RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, ColorAdapter3.ColorListener, BorderAdapter.BorderListener {
    /**
     * Holds the padded preview; onRatioSelected resizes it, and its drawn contents are exactly
     * what a save captures.
     */
    public FrameLayout cropFrame;
    /**
     * Shows blurBitmap as the backdrop of the editor.
     */
    public ImageView blurView;
    public RecyclerView backgroundRecycler;
    public ImageView gradientButton;
    public ImageView borderButton;
    public RecyclerView colorRecycler;
    public ImageView cropButton;
    public ConstraintLayout rootLayout;
    /**
     * Image shown inside the frame; the caller sets it before onCreateView, and onDestroy only
     * drops the reference without recycling it.
     */
    public Bitmap previewBitmap;
    public ImageView previewView;
    /**
     * Cast to PhotoEditorActivity in SaveRatioTask.onPostExecute, so another implementation makes
     * the save throw there.
     */
    public RatioEditorListener ratioListener;
    public RecyclerView ratioRecycler;
    public RelativeLayout loadingView;
    public RecyclerView borderRecycler;
    public ImageView colorButton;
    /**
     * Backdrop image set by the caller; onDestroy recycles it.
     */
    public Bitmap blurBitmap;
    /**
     * Shows the padding seekbar's raw progress value.
     */
    public TextView valueText;

    /**
     * Fits cropFrame inside the available space while keeping widthRatio:heightRatio, using the
     * display width and rootLayout's current height as limits. For a tall ratio it tries the full
     * height first; for a wide or square ratio it tries the full width first; it switches to the
     * other limit when the first choice would overflow.
     */
    @Override
    public void onRatioSelected(RatioSelection ratioSelection2) {
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int height = this.rootLayout.getHeight();
        int ratioWidth = ratioSelection2.widthRatio;
        int ratioHeight = ratioSelection2.heightRatio;
        ConstraintLayout.LayoutParams layoutParams = null;
        // Fit the frame to the screen width or the available height, keeping the ratio
        if (ratioHeight > ratioWidth) {
            // Tall case, with a 1080-wide display and a 1500-high root at 9:16: 0.5625 × 1500 =
            // 843 < 1080, giving 843×1500. If the computed width reaches the display width, the
            // frame is instead display-wide and its height is width divided by the ratio.
            int width = (int) (((float) ratioWidth / (float) ratioHeight) * height);
            if (width < point.x) {
                layoutParams = new ConstraintLayout.LayoutParams(width, height);
            }
            else {
                layoutParams = new ConstraintLayout.LayoutParams(
                        point.x,
                        (int) (point.x / ((float) ratioWidth / (float) ratioHeight))
                );
            }
        }
        else {
            // Wide case at 16:9: 1080 / 1.777 = 607, which fits in 1500, so the frame is 1080×607.
            // For 1:1 the result is 1080×1080. Only when the computed height exceeds the root
            // height is the frame root-high with width = ratio × height.
            int width = (int) (point.x / ((float) ratioWidth / (float) ratioHeight));
            if (width > height) layoutParams = new ConstraintLayout.LayoutParams(
                    (int) (((float) ratioWidth / (float) ratioHeight) * height),
                    height
            );
            else layoutParams = new ConstraintLayout.LayoutParams(
                    point.x,
                    width
            );
        }
        // New layout params carry no constraints, so the constraints are rebuilt below right after
        // the params are replaced.
        this.cropFrame.setLayoutParams(layoutParams);
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(this.rootLayout);
        // ConstraintSet sides 3, 1, 4 and 2 are TOP, LEFT, BOTTOM and RIGHT; pinning all four to
        // the parent centres the frame in rootLayout.
        constraintSet.connect(this.cropFrame.getId(), 3, this.rootLayout.getId(), 3);
        constraintSet.connect(this.cropFrame.getId(), 1, this.rootLayout.getId(), 1);
        constraintSet.connect(this.cropFrame.getId(), 4, this.rootLayout.getId(), 4);
        constraintSet.connect(this.cropFrame.getId(), 2, this.rootLayout.getId(), 2);
        constraintSet.applyTo(this.rootLayout);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the feature request must
        // come before any content is set.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setFlags(1024, 1024);
        View inflate = layoutInflater.inflate(R.layout.fragment_ratio, viewGroup, false);
        RatioAdapter ratioAdapter = new RatioAdapter(0);
        // The listener is assigned through a field rather than the constructor, so ratio taps call
        // onRatioSelected on this fragment.
        ratioAdapter.listener = this;
        this.loadingView = inflate.findViewById(R.id.relative_layout_loading);
        // Visibility 8 is View.GONE; the overlay stays hidden until a save starts.
        this.loadingView.setVisibility(8);
        this.ratioRecycler = inflate.findViewById(R.id.recycler_view_ratio);
        this.ratioRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        this.ratioRecycler.setAdapter(ratioAdapter);
        this.backgroundRecycler = inflate.findViewById(R.id.recycler_view_background);
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        this.backgroundRecycler.setAdapter(new BackgroundAdapter(this));
        this.colorRecycler = inflate.findViewById(R.id.recycler_view_color);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        this.colorRecycler.setAdapter(new ColorAdapter3(this));
        this.valueText = inflate.findViewById(R.id.textViewValue);
        this.cropButton = inflate.findViewById(R.id.imageViewCrop);
        this.gradientButton = inflate.findViewById(R.id.imageViewGradient);
        this.borderRecycler = inflate.findViewById(R.id.recycler_vew_border);
        this.borderButton = inflate.findViewById(R.id.imageViewBorder);
        this.colorButton = inflate.findViewById(R.id.imageViewColor);
        // The four tab handlers form one exclusive set: each shows its own list, hides the other
        // three, gives itself the selected background with a black tint, and resets the other
        // buttons. Adding a tab means updating every handler.
        this.cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RatioFragment.this.ratioRecycler.setVisibility(View.VISIBLE);
                RatioFragment.this.backgroundRecycler.setVisibility(View.GONE);
                RatioFragment.this.borderRecycler.setVisibility(View.GONE);
                RatioFragment.this.colorRecycler.setVisibility(View.GONE);
                RatioFragment.this.cropButton.setBackgroundResource(R.drawable.background_selected_color);
                RatioFragment.this.cropButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.black));
                RatioFragment.this.gradientButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.gradientButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.borderButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.borderButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.colorButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.colorButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
            }
        });
        // The gradient button controls the background list.
        this.gradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RatioFragment.this.ratioRecycler.setVisibility(View.GONE);
                RatioFragment.this.backgroundRecycler.setVisibility(View.VISIBLE);
                RatioFragment.this.borderRecycler.setVisibility(View.GONE);
                RatioFragment.this.colorRecycler.setVisibility(View.GONE);
                RatioFragment.this.cropButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.cropButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.gradientButton.setBackgroundResource(R.drawable.background_selected_color);
                RatioFragment.this.gradientButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.black));
                RatioFragment.this.borderButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.borderButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.colorButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.colorButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
            }
        });
        // Shows the border list, which is set up further down with a fixed size.
        this.borderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RatioFragment.this.borderRecycler.setVisibility(View.VISIBLE);
                RatioFragment.this.ratioRecycler.setVisibility(View.GONE);
                RatioFragment.this.backgroundRecycler.setVisibility(View.GONE);
                RatioFragment.this.colorRecycler.setVisibility(View.GONE);
                RatioFragment.this.cropButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.cropButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.gradientButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.gradientButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.borderButton.setBackgroundResource(R.drawable.background_selected_color);
                RatioFragment.this.borderButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.black));
                RatioFragment.this.colorButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.colorButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
            }
        });
        // Shows the color list, whose choices arrive through ColorAdapter3.ColorListener.
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RatioFragment.this.colorRecycler.setVisibility(View.VISIBLE);
                RatioFragment.this.borderRecycler.setVisibility(View.GONE);
                RatioFragment.this.ratioRecycler.setVisibility(View.GONE);
                RatioFragment.this.backgroundRecycler.setVisibility(View.GONE);
                RatioFragment.this.cropButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.cropButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.gradientButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.gradientButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.borderButton.setBackgroundResource(R.drawable.background_unslelected);
                RatioFragment.this.borderButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.text_color));
                RatioFragment.this.colorButton.setBackgroundResource(R.drawable.background_selected_color);
                RatioFragment.this.colorButton.setColorFilter(RatioFragment.this.getResources().getColor(R.color.black));
            }
        });
        this.borderRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        this.borderRecycler.setHasFixedSize(true);
        // The border adapter reports choices to this fragment through BorderListener.
        this.borderRecycler.setAdapter(new BorderAdapter(this));
        ((SeekBar) inflate.findViewById(R.id.seekbarPadding)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // i in dp is applied as the margin on all four sides, while the label
                // shows the raw progress i.
                int margin = Math.round(i * RatioFragment.this.getResources().getDisplayMetrics().density);

                // The cast requires previewView's parent to be a FrameLayout. With a density of
                // 2.75, a progress of 10 gives round(27.5) = 28 pixels of margin on each side,
                // while the label shows 10.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) RatioFragment.this.previewView.getLayoutParams();
                layoutParams.setMargins(margin, margin, margin, margin);
                RatioFragment.this.previewView.setLayoutParams(layoutParams);
                RatioFragment.this.valueText.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Found after the padding listener is attached; that listener only runs when the user
        // moves the seekbar.
        this.previewView = inflate.findViewById(R.id.image_view_ratio);
        this.previewView.setImageBitmap(this.previewBitmap);
        // Keeps the preview's bounds matching the image's aspect ratio inside the padded frame.
        this.previewView.setAdjustViewBounds(true);
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.rootLayout = inflate.findViewById(R.id.constraint_layout_ratio);
        this.blurView = inflate.findViewById(R.id.image_view_blur);
        this.blurView.setImageBitmap(this.blurBitmap);
        this.cropFrame = inflate.findViewById(R.id.frame_layout_wrapper);
        // Starts the frame as a square as wide as the display, the same result onRatioSelected
        // gives for 1:1, and centres it with the constraints below.
        this.cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(point.x, point.x));
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.cropFrame.getId(), 3, this.rootLayout.getId(), 3);
        constraintSet.connect(this.cropFrame.getId(), 1, this.rootLayout.getId(), 1);
        constraintSet.connect(this.cropFrame.getId(), 4, this.rootLayout.getId(), 4);
        constraintSet.connect(this.cropFrame.getId(), 2, this.rootLayout.getId(), 2);
        constraintSet.applyTo(this.rootLayout);
        inflate.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RatioFragment.this.dismiss();
            }
        });
        inflate.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture runs on the main thread before the task starts; the task recycles
                // the captured bitmap, so it must not be reused here.
                new SaveRatioTask().execute(new Bitmap[]{RatioFragment.this.getBitmapFromView(RatioFragment.this.cropFrame)});
            }
        });
        return inflate;
    }

    /**
     * Renders the view at its current laid-out size, including the padding and backdrop drawn
     * inside it. Bitmap.createBitmap throws IllegalArgumentException if the view has zero width or
     * height.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    public class SaveRatioTask extends AsyncTask<Bitmap, Void, Bitmap> {
        SaveRatioTask() {
        }

        @Override
        public void onPreExecute() {
            RatioFragment.this.setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmapArr) {
            // The input capture is recycled right after this call, so d must be a separate
            // bitmap. The caller must not use the bitmap it passed to execute.
            Bitmap d = bitmapArr[0].copy(Bitmap.Config.ARGB_8888, true);
            // Recycling is safe only because the copy above is a distinct mutable bitmap.
            bitmapArr[0].recycle();
            bitmapArr[0] = null;
            return d;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // If the fragment is detached or its dialog is gone, the copy is dropped and the
            // activity keeps its previous image.
            if (!RatioFragment.this.isAdded() || RatioFragment.this.getDialog() == null) {
                return;
            }
            RatioFragment.this.setLoadingVisible(false);
            PhotoEditorActivity activity = (PhotoEditorActivity) RatioFragment.this.ratioListener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.editState = 1;
            // The activity is notified only after its image source has been replaced.
            activity.onImageChanged();
            RatioFragment.this.dismiss();
        }
    }

    /**
     * Flag 16 is FLAG_NOT_TOUCHABLE: while the overlay is visible (visibility 0) the window
     * ignores touches, which blocks repeat saves; hiding it (visibility 8) clears the flag.
     */
    public void setLoadingVisible(boolean z) {
        if (z) {
            getDialog().getWindow().setFlags(16, 16);
            this.loadingView.setVisibility(0);
            return;
        }
        getDialog().getWindow().clearFlags(16);
        this.loadingView.setVisibility(8);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both sides, and -16777216 is opaque black (0xFF000000).
            dialog.getWindow().setLayout(-1, -1);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the bitmaps and listener across configuration changes, so a
        // running SaveRatioTask still reports to this same fragment.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only blurBitmap is recycled here, and the field is nulled so that nothing draws it
        // again.
        Bitmap bitmap = this.blurBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.blurBitmap = null;
        }
        // previewBitmap is only released, not recycled.
        if (this.previewBitmap != null) this.previewBitmap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Has no methods; the ratioListener field of this type is used only through its cast to
     * PhotoEditorActivity.
     */
    public interface RatioEditorListener {
    }
}
