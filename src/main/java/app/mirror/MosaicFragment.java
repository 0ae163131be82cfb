/*
 * Runs a full-screen dialog where the user brushes over a photo: the MosaicView shows
 * sourceBitmap, while the background view shows a blurred copy made once in onCreateView. Moving
 * the DegreeSeekBar changes the brush size and rebuilds the view's draw and erase paints. The undo
 * and redo buttons move strokes between the view's undoStack, redoStack and strokes collections.
 * Save starts SaveMosaicTask, which composites the strokes, the source and the blur off the main
 * thread and hands the result to PhotoEditorActivity. sourceBitmap must be set before the view is
 * created, and editorListener must be a PhotoEditorActivity for a save to finish.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.MosaicAdapter;
import app.editor.PhotoEffects;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.utils.DegreeSeekBar;
import com.PeldaTro.village.ixvetec.views.MosaicView;
import app.editor.BrushView;

import java.util.Stack;

/**
 * Full-screen editor that shows the photo in a MosaicView for brushing, puts a blurred copy
 * behind it, and on save writes the combined image back to PhotoEditorActivity.
 */
public class MosaicFragment extends androidx.fragment.app.DialogFragment implements MosaicAdapter.MosaicListener {

    /**
     * Shows blurredBitmap behind the mosaic view, so areas cut away by erase strokes reveal the
     * blur on screen.
     */
    public ImageView backgroundView;
    /**
     * Photo being edited; the caller must set it before onCreateView, which blurs it and hands it
     * to the view. onDestroy recycles it unless a save is still pending or running.
     */
    public Bitmap sourceBitmap;
    public RecyclerView mosaicRecycler;
    public RelativeLayout loadingView;
    public DegreeSeekBar brushSizeBar;
    /**
     * Made once from sourceBitmap by PhotoEffects.blur; it is the bottom layer of the saved image.
     */
    public Bitmap blurredBitmap;
    /**
     * Cast to PhotoEditorActivity when a save completes, so any other implementation makes that
     * cast throw.
     */
    public EditorListener editorListener;
    public MosaicView mosaicView;
    /**
     * Holds only the most recently started save; onDestroy checks its status before recycling the
     * bitmaps.
     */
    private SaveMosaicTask saveTask;

    @Override
    public void onViewCreated(View view, Bundle bundle) {}

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after the dialog exists, so getDialog() is non-null here; the style sets the
        // dialog's enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = com.PeldaTro.village.ixvetec.R.style.DialogAnimation;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestFeature
        // has to run before the dialog's content is set, which is why it comes before the layout
        // is returned.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setFlags(1024, 1024);
        View inflate = inflater.inflate(com.PeldaTro.village.ixvetec.R.layout.fragment_mosaic, group, false);
        this.mosaicView = inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.mosaic_view);
        this.mosaicView.setImageBitmap(this.sourceBitmap);
        // Gives the view an initial item, the background_blur drawable, before the user picks
        // anything from the list.
        this.mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(com.PeldaTro.village.ixvetec.R.drawable.background_blur, 0, 1));
        this.backgroundView = inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.image_view_background);
        // The blur runs synchronously on the main thread while the view is being built, so a large
        // source delays the dialog's first frame.
        this.blurredBitmap = PhotoEffects.blur(this.sourceBitmap);
        this.backgroundView.setImageBitmap(this.blurredBitmap);
        this.loadingView = inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.relative_layout_loading);
        // Visibility 8 is View.GONE; the loading overlay stays hidden until a save starts.
        this.loadingView.setVisibility(8);
        this.mosaicRecycler = inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerViewMoasic);
        this.mosaicRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        this.mosaicRecycler.setHasFixedSize(true);
        RecyclerView recyclerView = this.mosaicRecycler;
        // The adapter reports the user's choices back to this fragment through MosaicListener.
        recyclerView.setAdapter(new MosaicAdapter(requireContext(), this));
        inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewSaveMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new task because an AsyncTask can be executed only once; the
                // touch-blocking flag set in onPreExecute keeps later taps from reaching this
                // button while a save runs.
                MosaicFragment.this.saveTask = new SaveMosaicTask();
                MosaicFragment.this.saveTask.execute(new Void[0]);
            }
        });
        inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewCloseMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards all strokes without writing anything back to the activity.
                MosaicFragment.this.dismiss();
            }
        });
        this.brushSizeBar = inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.seekbarMoasic);
        this.brushSizeBar.setCenterTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.black));
        this.brushSizeBar.setTextColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));
        this.brushSizeBar.setPointColor(getResources().getColor(com.PeldaTro.village.ixvetec.R.color.text_color));
        // The seekbar's value i is offset by 15 before it becomes the brush size, so the starting
        // value of 15 gives a size of 30 in onScroll.
        this.brushSizeBar.setRange(70);
        this.brushSizeBar.setCurrentDegrees(15);
        this.brushSizeBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScroll(View view, int previous, int i) {
                // The paint widths below read mosaicView.brushSize after this call.
                MosaicFragment.this.mosaicView.setBrushBitmapSize(i + 15);
                // Rebuild the erase and draw paints for the new brush size
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                // A size change starts a fresh path and switches the view back to draw mode.
                mosaicView.currentPath = new Path();
                mosaicView.eraseMode = false;
                mosaicView.erasePaint.setAntiAlias(true);
                mosaicView.erasePaint.setDither(true);
                // The later setStyle calls win, so both paints end up as STROKE even though they
                // are first set to FILL.
                mosaicView.erasePaint.setStyle(Paint.Style.FILL);
                mosaicView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.erasePaint.setStrokeWidth(mosaicView.brushSize);
                // The 15-pixel normal blur mask softens the edge of erase strokes.
                mosaicView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                mosaicView.erasePaint.setStrokeWidth(mosaicView.brushSize);
                // DST_OUT clears the pixels under an erase stroke instead of painting over them,
                // which cuts holes in the layer being drawn.
                mosaicView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mosaicView.erasePaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setAntiAlias(true);
                mosaicView.drawPaint.setDither(true);
                mosaicView.drawPaint.setStyle(Paint.Style.FILL);
                mosaicView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.brushSize);
                // SRC_OVER paints draw strokes normally over what is already there.
                mosaicView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mosaicView.drawPaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.brushSize);
                // Redraws the view with the rebuilt paints.
                mosaicView.invalidate();
            }

            @Override
            public void onScrollStart(View view, int value) {
            }

            @Override
            public void onScrollEnd(View view, int value) {
            }
        });
        inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                // Undo pops the latest stroke, keeps it on redoStack, and removes it from strokes
                // so it is no longer drawn; an empty undo stack changes nothing.
                Stack<BrushView.BrushStroke> undoStack = mosaicView.undoStack;
                if (!undoStack.empty()) {
                    BrushView.BrushStroke stroke = undoStack.pop();
                    mosaicView.redoStack.push(stroke);
                    mosaicView.strokes.remove(stroke);
                    mosaicView.invalidate();
                }
                undoStack.empty();
            }
        });
        inflate.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                Stack<BrushView.BrushStroke> redoStack = mosaicView.redoStack;
                if (!redoStack.empty()) {
                    BrushView.BrushStroke stroke = redoStack.pop();
                    // Redo puts the stroke back into strokes for drawing and onto undoStack so it
                    // can be undone again.
                    mosaicView.strokes.push(stroke);
                    mosaicView.undoStack.push(stroke);
                    mosaicView.invalidate();
                }
                redoStack.empty();
            }
        });
        return inflate;
    }

    /**
     * Flag 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, so the window ignores touches
     * while the overlay is visible (visibility 0) and accepts them again once it is hidden
     * (visibility 8).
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
    public void onDestroy() {
        super.onDestroy();
        // A status other than FINISHED means the save is still pending or running.
        if (this.saveTask != null && this.saveTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        // Unless a save is still running, both bitmaps are recycled and nulled here, so nothing
        // may read sourceBitmap or blurredBitmap after this point.
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
        this.blurredBitmap.recycle();
        this.blurredBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT in both dimensions, making the dialog fill the screen; -16777216
            // is opaque black (0xFF000000).
            dialog.getWindow().setLayout(-1, -1);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Every callback reads the enclosing fragment's fields directly, so it relies on the retained
     * instance staying the same object.
     */
    public class SaveMosaicTask extends AsyncTask<Void, Void, Bitmap> {
        SaveMosaicTask() {
        }

        @Override
        public void onPreExecute() {
            MosaicFragment.this.setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            // The view's fields and size are read on the worker thread while the main thread may
            // still be drawing it.
            MosaicView mosaicView = MosaicFragment.this.mosaicView;
            Bitmap bitmap = MosaicFragment.this.sourceBitmap;
            Bitmap bitmap2 = MosaicFragment.this.blurredBitmap;
            int width = mosaicView.getWidth();
            int height = mosaicView.getHeight();
            // Source image with the brush strokes applied, at view size
            Bitmap bitmap3 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap3);
            // The source is stretched to the view's size so that stroke paths, which are in view
            // coordinates, line up with the pixels under them. Strokes are drawn in list order, so
            // erase strokes cut away only what was drawn before them.
            canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
            for (BrushView.BrushStroke brushStroke : mosaicView.strokes) {
                canvas.drawPath(brushStroke.path, brushStroke.paint);
            }
            // Layer it over the blurred bitmap at the source's size
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            // The blurred bitmap fills the output first. The stroked layer is then scaled from
            // view size to source size on top of it, so holes cut by erase strokes show the blur.
            // For example, a 1080×1080 view over a 2160×2160 source is scaled up by a factor of 2.
            canvas2.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
            canvas2.drawBitmap(bitmap3, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
            return createBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // If the fragment is detached or its dialog is gone, the result is dropped and the
            // activity keeps its old image.
            if (!MosaicFragment.this.isAdded() || MosaicFragment.this.getDialog() == null) {
                return;
            }
            MosaicFragment.this.setLoadingVisible(false);
            PhotoEditorActivity activity = (PhotoEditorActivity) MosaicFragment.this.editorListener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.editState = 1;
            MosaicFragment.this.dismiss();
        }
    }

    /**
     * Has no methods; the editorListener field of this type is used only through its cast to
     * PhotoEditorActivity.
     */
    public interface EditorListener {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeping the instance across configuration changes lets sourceBitmap, blurredBitmap and a
        // running saveTask survive, and the task's callbacks keep pointing at this same fragment.
        setRetainInstance(true);
    }
}
