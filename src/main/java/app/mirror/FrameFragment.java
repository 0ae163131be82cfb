/*
 * Shows a full-screen dialog that places the caller's sourceBitmap inside a wrapper layout, with
 * color and gradient lists and a seek bar that sets how far the image is inset. Two tabs switch
 * which list is visible and which label and indicator are highlighted. Saving draws the whole
 * wrapper into a bitmap on the UI thread. FrameTask then copies that bitmap in the background,
 * hands the copy to the editing activity and closes the dialog. The fragment is retained across
 * configuration changes: frameBitmap is recycled when the view is destroyed, and sourceBitmap is
 * dropped only when the fragment is.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorAdapter3;
import app.colorpicker.GradientAdapter;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.utils.DegreeSeekBar;

public class FrameFragment extends DialogFragment implements GradientAdapter.GradientListener, ColorAdapter3.ColorListener {
    /**
     * The indicator and label fields are the two tabs' highlight parts; both tab handlers set all
     * four.
     */
    public View colorIndicator;
    public TextView colorTabLabel;
    public View gradientIndicator;
    public TextView gradientTabLabel;
    public ConstraintLayout constraintLayout;
    /**
     * Owned by this fragment, and recycled and cleared in onDestroyView.
     */
    public Bitmap frameBitmap;
    public FrameLayout frameWrapper;
    public ImageView frameImage;
    /**
     * Set by the caller before the view is built and shown in frameImage.
     */
    public Bitmap sourceBitmap;
    public RecyclerView gradientList;
    public RecyclerView colorList;
    /**
     * Cast to PhotoEditorActivity when saving finishes, so it must hold that activity.
     */
    public FrameListener listener;
    public DegreeSeekBar seekBar;
    public RelativeLayout loadingLayout;

    public interface FrameListener {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once the dialog exists, so its window uses the DialogAnimation style.
        getDialog().getWindow().getAttributes().windowAnimations = com.PeldaTro.village.ixvetec.R.style.DialogAnimation;
    }

    @SuppressLint({"WrongConstant"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 1 is Window.FEATURE_NO_TITLE. Like any window feature, it must be requested before the
        // dialog's content is set.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(com.PeldaTro.village.ixvetec.R.layout.fragment_frame, container, false);

        loadingLayout = view.findViewById(com.PeldaTro.village.ixvetec.R.id.relative_layout_loading);
        // Hidden until a save starts.
        loadingLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayoutColor = view.findViewById(com.PeldaTro.village.ixvetec.R.id.relativeLayoutColor);
        RelativeLayout relativeLayoutGradient = view.findViewById(com.PeldaTro.village.ixvetec.R.id.relativeLayoutGradient);
        colorIndicator = view.findViewById(com.PeldaTro.village.ixvetec.R.id.ViewColor);
        gradientIndicator = view.findViewById(com.PeldaTro.village.ixvetec.R.id.ViewGradient);
        colorTabLabel = view.findViewById(com.PeldaTro.village.ixvetec.R.id.textViewColor);
        gradientTabLabel = view.findViewById(com.PeldaTro.village.ixvetec.R.id.textViewGradient);


        gradientList = view.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerViewGradient);
        gradientList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        this.gradientList.setAdapter(new GradientAdapter(this));
        // The color list is what shows first. The gradient list stays hidden until its tab is
        // tapped.
        this.gradientList.setVisibility(View.GONE);


        colorList = view.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorAdapter3(this));
        colorList.setVisibility(View.VISIBLE);

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.relativeLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab handler sets all six states (both lists, both labels and both
                // indicators), so the result does not depend on which tab was active before.
                colorList.setVisibility(View.VISIBLE);
                gradientList.setVisibility(View.GONE);

                colorTabLabel.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.black));
                gradientTabLabel.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));

                colorIndicator.setVisibility(View.VISIBLE);
                // INVISIBLE, rather than GONE, keeps the hidden indicator's space, so the tab row
                // does not shift.
                gradientIndicator.setVisibility(View.INVISIBLE);
            }
        });
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.relativeLayoutGradient).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorList.setVisibility(View.GONE);
                gradientList.setVisibility(View.VISIBLE);

                colorTabLabel.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));
                gradientTabLabel.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.black));

                colorIndicator.setVisibility(View.INVISIBLE);
                gradientIndicator.setVisibility(View.VISIBLE);
            }
        });


        seekBar = (DegreeSeekBar) view.findViewById(com.PeldaTro.village.ixvetec.R.id.seekbarOverlay);
        seekBar.setCenterTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.black));
        seekBar.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));
        seekBar.setPointColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));
        // The bar starts at 50.
        seekBar.setCurrentDegrees(50);
        seekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScroll(View view, int previous, int progress) {
                // progress is read as dp and converted to pixels. At density 2.0, progress 20
                // gives a 40 px margin.
                int margin = Math.round(progress * getResources().getDisplayMetrics().density);
                // Precondition: frameImage sits in a FrameLayout, or this cast throws.
                ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) frameImage.getLayoutParams();
                // Equal margins on every side inset the image evenly within frameWrapper.
                params.setMargins(margin, margin, margin, margin);
                frameImage.setLayoutParams(params);
            }

            @Override
            public void onScrollEnd(View view, int value) {
            }

            @Override
            public void onScrollStart(View view, int value) {
            }
        });

        // onScroll reads frameImage when it fires, so the listener registered above sees this
        // assignment.
        this.frameImage = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewFrame);

        this.frameImage.setImageBitmap(this.sourceBitmap);
        // Lets the ImageView size itself to keep the bitmap's aspect ratio.
        this.frameImage.setAdjustViewBounds(true);
        final Point size = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(size);

        this.constraintLayout = (ConstraintLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.constraintLayoutFrame);
        this.frameWrapper = (FrameLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.frameLayoutWrapper);

        final ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the layout's current constraints, so applying the set changes only the four
        // connections below.
        constraintSet.clone(this.constraintLayout);
        // ConstraintSet side constants: 3 is top, 1 left, 4 bottom and 2 right. Each side of
        // frameWrapper is tied to the same side of the parent, which centers the wrapper when it
        // is smaller.
        constraintSet.connect(this.frameWrapper.getId(), 3, this.constraintLayout.getId(), 3);
        constraintSet.connect(this.frameWrapper.getId(), 1, this.constraintLayout.getId(), 1);
        constraintSet.connect(this.frameWrapper.getId(), 4, this.constraintLayout.getId(), 4);
        constraintSet.connect(this.frameWrapper.getId(), 2, this.constraintLayout.getId(), 2);
        constraintSet.applyTo(this.constraintLayout);
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewCloseFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewSaveFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createBitmap throws if the wrapper has not been laid out and its width or height
                // is 0.
                FrameTask task = new FrameTask();
                // Render the framed image into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(
                        frameWrapper.getWidth(), frameWrapper.getHeight(), Bitmap.Config.ARGB_8888);
                // Draws the wrapper as it is shown, with the image, its margins and the wrapper's
                // own drawing, at the wrapper's current pixel size.
                frameWrapper.draw(new Canvas(bitmap));
                // The task takes ownership of this bitmap and recycles it once copied.
                task.execute(new Bitmap[]{bitmap});
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set after super.onStart has shown the dialog, so the full-screen size and black
            // background replace the dialog's defaults.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Only doInBackground runs off the UI thread. The overlay is shown and hidden on the UI thread
     * around it.
     */
    public class FrameTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // The input is recycled right after this call, so the result must be a different
            // bitmap than its argument.
            Bitmap result = params[0].copy(Bitmap.Config.ARGB_8888, true);
            params[0].recycle();
            // Clearing the slot drops the array's reference to the recycled bitmap.
            params[0] = null;

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Saving can finish after the dialog was dismissed or the fragment detached. The copy
            // is then dropped and the activity is left unchanged.
            if (!isAdded() || getDialog() == null) {
                return;
            }
            Bitmap bitmap = result;
            setLoadingVisible(false);

            // The activity gets the framed image, then editState 1, then the change callback,
            // before the dialog closes.
            PhotoEditorActivity activity = (PhotoEditorActivity) listener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.editState = 1;
            activity.onImageChanged();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the fields set by the caller
        // outlive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // frameBitmap is recycled here. sourceBitmap is only dropped, at destroy, not recycled,
        // because it is passed in from outside.
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kept until destroy so that the retained fragment's recreated view can show it.
        sourceBitmap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // While the flag is set, the dialog window gets no touches, so save and close cannot
            // be tapped during the copy.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
