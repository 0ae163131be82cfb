/*
 * Shows a full-screen dialog for reshaping a photo with a GL deform filter. show() sets
 * sourceBitmap and host before the fragment is shown, and onCreateView then puts the bitmap on the
 * GL surface. The filter itself is built later, when SurfaceCallback queues CreateFilterTask on
 * the GL thread. Tapping a region button places stickers and shows the seek bar. Scrolling the bar
 * changes the handled sticker's radius and queues a DeformStickerRunnable, while a drag on the
 * editor applies one direct deform. SaveImageTask reads the rendered result back, makes it the new
 * source and, when asked, hands it to the host activity.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.utils.DegreeSeekBar;

import java.util.Arrays;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.texUtils.TextureRenderer;
import org.wysaid.view.ImageGLSurfaceView;

import actions.ZoomAction;
import app.edit.StickerDrawable;
import callbacks.CallbackWrapper;
import sticker.BaseSticker;
import sticker.Sticker;
import sticker.StickerView;

public class BeautyDialog extends DialogFragment {

    public static final int NO_MODE = 0;
    /**
     * Set to 7, 9 or 4 by the three region buttons; the starting value 7 equals the one set by the
     * first region.
     */
    public int selectedMode = 7;

    public ImageGLSurfaceView glView;
    public CGEDeformFilterWrapper deformFilter;
    public PhotoEditorView editorView;
    public DegreeSeekBar degreeSeekBar;
    public RelativeLayout loadingLayout;
    public Bitmap sourceBitmap;
    /**
     * Start point of the next drag deform: written on touch down and moved to the end point after
     * each touch up.
     */
    public float touchX, touchY;
    public RelativeLayout faceLayout;
    public RelativeLayout hipsLayout;
    public RelativeLayout boobsLayout;
    public EditorHost host;
    public ViewGroup container;

    /**
     * The bitmap and host are assigned directly on the instance rather than through arguments;
     * onCreate's setRetainInstance(true) keeps this instance, and so these fields, across
     * configuration changes.
     */
    public static void show(AppCompatActivity activity, Bitmap bitmap, EditorHost controlApply) {
        final BeautyDialog dialog = new BeautyDialog();
        dialog.sourceBitmap = bitmap;
        dialog.host = controlApply;
        dialog.show(activity.getSupportFragmentManager(), "BeautyDialog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog is created, so the enter/exit animation style is
        // applied here rather than in onCreateView.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android requires requestFeature before any content is added to the window, so this runs
        // before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View vDialogBody = inflater.inflate(R.layout.fragment_body, container, false);

        degreeSeekBar = vDialogBody.findViewById(R.id.intensityTwoDirection);
        degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.black));
        degreeSeekBar.setTextColor(getResources().getColor(R.color.text_color));
        degreeSeekBar.setPointColor(getResources().getColor(R.color.text_color));
        // Initial range only; every region button resets the range and the position before the bar
        // is shown.
        degreeSeekBar.setRange(-20, 20);
        editorView = vDialogBody.findViewById(R.id.photoEditorView);
        glView = editorView.getGLSurfaceView();
        loadingLayout = vDialogBody.findViewById(R.id.relative_layout_loading);

        boobsLayout = vDialogBody.findViewById(R.id.relativeLayoutBoobs);
        boobsLayout.setOnClickListener(clickListener);
        hipsLayout = vDialogBody.findViewById(R.id.relativeLayoutHips);
        hipsLayout.setOnClickListener(clickListener);
        faceLayout = vDialogBody.findViewById(R.id.relativeLayoutFace);
        faceLayout.setOnClickListener(clickListener);
        this.container = container;

        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            // Holds the last radius written to the sticker during a scroll.
            private int radius = 0;
            @Override
            public void onScrollStart(View view, int val) {
                //no-op
            }

            @Override
            public void onScroll(View view, int previousVal, int newVal) {
                int sign;
                // Only the sticker currently being handled is resized; with none handled a scroll
                // does nothing.
                final BaseSticker sticker = editorView.getHandlingSticker();
                if (sticker == null) {
                    return;
                }
                final PointF center = sticker.getCenter();
                // sign is the change in bar position, e.g. 3 to 5 gives 2 and 5 to 2 gives -3;
                // when both values are 0, sign is forced to -20.
                if (!(previousVal == 0 && newVal == 0)) {
                    sign = newVal - previousVal;
                } else {
                    sign = -20;
                }
                boolean clockwise = sign > 0;
                for (int i = 0; i < Math.abs(sign); ++i) {
                    // Each unit of sign changes the radius by 2, with the direction inverted for
                    // sticker id 0: with sign 2 a sticker with id 1 grows by 4, while id 0 shrinks
                    // by 4.
                    int value = sticker.getId() == 0 ? clockwise ? -2 : 2 : clockwise ? 2 : -2;
                    radius = sticker.getRadius() + value;
                    sticker.setRadius(radius);
                }
                // The deform is queued on the GL thread with sign as its step count. It is skipped
                // until CreateFilterTask has produced a filter.
                if (view.equals(degreeSeekBar)) {
                    if (deformFilter != null) {
                        glView.lazyFlush(true, new DeformStickerRunnable(BeautyDialog.this, sign, center.x, center.y));
                    }
                }
            }

            @Override
            public void onScrollEnd(View view, int val) {
                //no-op
            }
        });
        final Context context = requireContext();
        // Both icons use the same drawable and a ZoomAction listener, differing only in the
        // integer argument 3 versus 2.
        StickerDrawable scaleIcon = new StickerDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outline_scale), 3, "ZOOM");
        scaleIcon.listener = new ZoomAction();
        StickerDrawable resizeIcon = new StickerDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_scale), 2, "ZOOM");
        resizeIcon.listener = new ZoomAction();
        editorView.setIcons(Arrays.asList(scaleIcon, resizeIcon));
        editorView.setBackgroundColor(Color.BLACK);
        editorView.setMovable(false);

        editorView.drawEnabled = true;
        editorView.postInvalidate();

        // Only touch down, touch up and render finished do any work here; every other callback is
        // empty.
        editorView.stickerListener = new StickerView.StickerListener() {
            @Override
            public void onStickerAdded() {
            }

            @Override
            public void onStickerDeselected(@NonNull BaseSticker sticker) {
            }

            @Override
            public void onStickerSelected(@NonNull BaseSticker sticker) {
            }

            @Override
            public void onDrawStart() {
            }

            @Override
            public void onStickerCleared() {
            }

            @Override
            public void onStickerScaled() {
            }

            @Override
            public void onStickerRotated() {
            }

            @Override
            public void onStickerMoved(@NonNull BaseSticker sticker) {
            }

            @Override
            public void onTouchDown(float x, float y) {
                touchX = x;
                touchY = y;
            }

            @Override
            public void onTouchUp(final float x, final float y) {
                // The viewport and the start point are copied into finals because touchX and
                // touchY are overwritten just below, before the GL thread runs the queued
                // runnable.
                final TextureRenderer.Viewport viewport = glView.getRenderViewport();
                final float height = viewport.height;
                final float startX = touchX;
                final float startY = touchY;

                glView.lazyFlush(true, new Runnable() {
                    @Override
                    public void run() {
                        if (deformFilter != null) {
                            // Deforms from the drag start to the release point, given the viewport
                            // size, with 200 and 0.02 as the last two arguments.
                            deformFilter.forwardDeform(startX, startY, x, y, viewport.width, height, 200.f, 0.02f);
                        }
                    }
                });
                // The release point becomes the start of the next deform, so a later touch up
                // without a new touch down continues from here.
                touchX = x;
                touchY = y;
            }

            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onLongPress() {
            }

            @Override
            public void onRenderFinished() {
                loadingLayout.setVisibility(View.GONE);
            }
        };

        vDialogBody.findViewById(R.id.image_view_compare_filter).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the compare button is held, the GL surface is made transparent, so the
                // plain imageView shows through with the unedited bitmap set on it below;
                // releasing makes the surface opaque again.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        editorView.getGLSurfaceView().setAlpha(0);
                        return true;
                    case MotionEvent.ACTION_UP:
                        editorView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                }
                return true;
            }
        });

        vDialogBody.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int constructor only sets returnToEditor; the value 0 itself is ignored.
                new SaveImageTask(0).execute();
            }
        });

        vDialogBody.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SurfaceCallback surfaceCallback = new SurfaceCallback(this);
        // The untouched original goes into imageView, and this is what the compare button reveals.
        editorView.imageView.setImageBitmap(sourceBitmap);
        // The filter is created once the GL surface is ready
        if (editorView.glSurfaceView.getImageHandler() != null) {
            // With an image handler already present, the bitmap is set at once. Otherwise
            // SurfaceCallback sets it and queues CreateFilterTask once the surface is created.
            editorView.glSurfaceView.setImageBitmap(sourceBitmap);
        } else {
            editorView.glSurfaceView.setSurfaceCreatedCallback(surfaceCallback);
        }
        editorView.currentBitmap = sourceBitmap;
        // Posted so it runs after layout. Sizes editorView to the render viewport's width and height,
        // centred in its parent.
        editorView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        glView.getRenderViewport().width,
                        glView.getRenderViewport().height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                editorView.setLayoutParams(params);
            }
        });

        // The seek bar stays hidden until a region button is tapped.
        degreeSeekBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        return vDialogBody;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The filter is released and nulled first, so deform and restore runnables that are still
        // queued see null and skip their work.
        if (deformFilter != null) {
            deformFilter.release(true);
            deformFilter = null;
        }
        // The GL image handler is released only if it exists; the surface is paused in either
        // case.
        if (glView.getImageHandler() != null) {
            glView.release();
        }
        glView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window over the whole screen with a black background.
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Each region button first runs a SaveImageTask that does not return, which bakes the current
     * render into the source. It then shows the bar, gives it the region's range and resets it to
     * 0. Next it replaces all stickers with the region's own: ids 0 and 1 for the first region, 2
     * for hips and 4 for face. Finally the tapped button gets background_item and the other two
     * get background_item_selected.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.relativeLayoutBoobs:
                    new SaveImageTask().execute();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    // Sticker id 0 resizes in the direction opposite to id 1 in onScroll, so the
                    // two circles respond to the bar in opposite directions.
                    degreeSeekBar.setRange(-30, 30);
                    editorView.setDrawCirclePoint(false);
                    selectedMode = 7;
                    degreeSeekBar.setCurrentDegrees(0);
                    editorView.getStickers().clear();
                    editorView.addSticker(new Sticker(requireContext(), 0, ContextCompat.getDrawable(requireContext(), R.drawable.circle)));
                    editorView.addSticker(new Sticker(requireContext(), 1, ContextCompat.getDrawable(requireContext(), R.drawable.circle)));
                    boobsLayout.setBackgroundResource(R.drawable.background_item);
                    hipsLayout.setBackgroundResource(R.drawable.background_item_selected);
                    faceLayout.setBackgroundResource(R.drawable.background_item_selected);
                    break;
                case R.id.relativeLayoutHips:
                    new SaveImageTask().execute();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setRange(-30, 30);
                    editorView.setDrawCirclePoint(false);
                    degreeSeekBar.setCurrentDegrees(0);
                    selectedMode = 9;
                    editorView.getStickers().clear();
                    editorView.addSticker(new Sticker(requireContext(), 2, ContextCompat.getDrawable(requireContext(), R.drawable.hip_1)));
                    boobsLayout.setBackgroundResource(R.drawable.background_item_selected);
                    hipsLayout.setBackgroundResource(R.drawable.background_item);
                    faceLayout.setBackgroundResource(R.drawable.background_item_selected);
                    break;
                case R.id.relativeLayoutFace:
                    new SaveImageTask().execute();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    // The face region allows a narrower range, -15 to 15, than the other two (-30
                    // to 30).
                    degreeSeekBar.setRange(-15, 15);
                    editorView.setDrawCirclePoint(false);
                    selectedMode = 4;
                    degreeSeekBar.setCurrentDegrees(0);
                    editorView.getStickers().clear();
                    editorView.addSticker(new Sticker(requireContext(), 4, ContextCompat.getDrawable(requireContext(), R.drawable.chin)));
                    boobsLayout.setBackgroundResource(R.drawable.background_item_selected);
                    hipsLayout.setBackgroundResource(R.drawable.background_item_selected);
                    faceLayout.setBackgroundResource(R.drawable.background_item);
                    break;
            }
        }
    };

    /**
     * Has no methods; when SaveImageTask returns to the editor it casts the host to
     * PhotoEditorActivity.
     */
    public interface EditorHost {
    }

    public final class SaveImageTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Exposes the owning dialog so RestoreRenderRunnable can reach its filter and GL view.
         */
        final BeautyDialog dialog = BeautyDialog.this;

        public boolean returnToEditor;

        public SaveImageTask() {
            // Do not return to editor
        }

        public SaveImageTask(int flag) {
            // Return to editor
            returnToEditor = true;
        }

        @Override
        protected void onPreExecute() {
            // Touches are blocked for the whole save and unblocked again in onPostExecute.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // A one-element array lets the render-thread callback hand the bitmap back to this
            // background thread.
            Bitmap[] holder = new Bitmap[1];
            holder[0] = null;
            BitmapHolderCallback callback = new BitmapHolderCallback(holder);
            // The result is requested only while the GL surface is visible.
            if (editorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                ImageGLSurfaceView surfaceView = editorView.glSurfaceView;
                surfaceView.getResultBitmap(new CallbackWrapper(callback));
            }

            // Wait until the render thread has delivered the bitmap
            while (holder[0] == null) {
                try {
                    // Polls every 100 ms until BitmapHolderCallback fills the slot.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return holder[0];
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // The rendered result replaces the editor's image source, so later deforms start from
            // it.
            editorView.setImageSource(bitmap);

            loadingLayout.setVisibility(View.GONE);

            // Any exception from clearing the flag is ignored, so the remaining steps still run.
            try {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } catch (Exception ignore) {
            }
            if (glView.getImageHandler() != null) {
                // Queues RestoreRenderRunnable on the GL thread, which restores the filter and
                // requests a new frame.
                glView.flush(true, new RestoreRenderRunnable(this));
            }
            // Only the save button's task does this: it gives the bitmap to the host activity's
            // editor, sets editState to 1 and closes the dialog.
            if (returnToEditor) {
                final PhotoEditorActivity activity = (PhotoEditorActivity) host;
                activity.photoEditorView.setImageSource(bitmap);
                activity.editState = 1;
                dismiss();
            }
        }
    }
}
