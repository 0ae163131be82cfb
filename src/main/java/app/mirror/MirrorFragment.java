package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.mirror.Mirror3D_2Layer;
import com.PeldaTro.village.ixvetec.mirror.Mirror3D_4Layer;
import com.PeldaTro.village.ixvetec.views.SquareLayout;
import com.google.android.gms.internal.ads.n7_2;

import app.colorpicker.FrameAdapter;
import app.colorpicker.FrameAdapter.OnFrameSelectedListener;
import editor.HostActivity;
import listeners.MirrorTouchListener;
import utils.WindowColorUtil;

public class MirrorFragment extends androidx.fragment.app.m_2 implements OnFrameSelectedListener {

    public HostActivity editorHost;
    public Bitmap sourceBitmap;
    public Bitmap previousBitmap;
    public FrameLayout wrapperLayout;
    public FrameLayout frameLayout3D;
    public RecyclerView mirrorRecycler;
    public ImageView previewImage1, previewImage2, previewImage3, previewImage4, previewImage5, previewImage6;
    public SquareLayout squareLayout1, squareLayout3;
    public Mirror3D_2Layer dragLayout1, dragLayout2;
    public Mirror3D_4Layer mirror4Layer1, mirror4Layer2, mirror4Layer3, mirror4Layer4;

    /**
     * The capture arrives already drawn on the UI thread. Only the conversion runs in the
     * background, and the editor is updated back on the UI thread.
     */
    public final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        public final Bitmap doInBackground(Bitmap... bitmaps) {
            // build the result from the capture, then free the capture
            Bitmap bitmap = n7_2.d(bitmaps[0]);
            // The capture is needed only as input to the conversion, so its pixel memory is freed
            // right away instead of waiting for collection.
            bitmaps[0].recycle();
            // Clearing the slot keeps anything reading the array from drawing a recycled bitmap.
            bitmaps[0] = null;
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            Bitmap bmpToSave = bitmap;
            MirrorFragment fragment = MirrorFragment.this;
            // The cast assumes the host is a PhotoEditorActivity. Any other HostActivity throws
            // ClassCastException here.
            PhotoEditorActivity activity = (PhotoEditorActivity) fragment.editorHost;
            activity.editorView.setImageSource(bmpToSave);
            // The state is set before the refresh so that the refresh sees it.
            activity.editState = 1;
            activity.refreshEditor();
            fragment.i0(false, false);
        }

        @Override
        public final void onPreExecute() {
        }
    }

    @Override
    public final void G() {
        L = true;
        l0.getWindow().getAttributes().windowAnimations = com.PeldaTro.village.ixvetec.R.style.DialogAnimation;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Window features must be requested before content is added. The values are the raw
        // no-title feature and fullscreen flag, hence the lint suppression.
        l0.getWindow().requestFeature(1);
        l0.getWindow().setFlags(1024, 1024);
        View view = inflater.inflate(com.PeldaTro.village.ixvetec.R.layout.fragment_mirrors, container, false);
        Point screenSize = new Point();
        v().getWindowManager().getDefaultDisplay().getSize(screenSize);

        wrapperLayout = (FrameLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.frameLayoutWrapper);
        frameLayout3D = (FrameLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.frameLayout3D_1);

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewCloseMirror).setOnClickListener(new CloseClickListener(this));
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewSaveMirror).setOnClickListener(new SaveClickListener(this));

        mirrorRecycler = (RecyclerView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerViewMirror);
        y();
        mirrorRecycler.setLayoutManager(new LinearLayoutManager(0));
        mirrorRecycler.setAdapter(new FrameAdapter(y(), this));
        mirrorRecycler.setVisibility(View.VISIBLE);

        squareLayout1 = (SquareLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.squareLayout3d_1);
        squareLayout1.setVisibility(View.VISIBLE);
        squareLayout3 = (SquareLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.squareLayout3d_3);
        // The two-layer mirror is shown at first and the four-layer square stays hidden.
        squareLayout3.setVisibility(View.GONE);
        frameLayout3D.setVisibility(View.VISIBLE);

        dragLayout1 = (Mirror3D_2Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_1);
        dragLayout2 = (Mirror3D_2Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_2);
        // each layer gets its own scale detector and a touch handler that also knows the partner layer
        ScaleGestureDetector detector1 = new ScaleGestureDetector(y(), dragLayout1);
        // Each layer's listener also holds the partner layer, so a gesture on one can drive the
        // other.
        dragLayout1.setOnTouchListener(new MirrorTouchListener(dragLayout1, detector1, dragLayout2));
        ScaleGestureDetector detector2 = new ScaleGestureDetector(y(), dragLayout2);
        dragLayout2.setOnTouchListener(new MirrorTouchListener(dragLayout2, detector2, dragLayout1));
        // Resets run only after both listeners are attached.
        dragLayout1.reset();
        dragLayout2.reset();

        previewImage1 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_1);
        // All six previews share one sourceBitmap instance, so no view here may recycle it.
        previewImage1.setImageBitmap(sourceBitmap);
        previewImage1.setAdjustViewBounds(true);
        previewImage2 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_2);
        previewImage2.setImageBitmap(sourceBitmap);
        previewImage2.setAdjustViewBounds(true);

        mirror4Layer1 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_3);
        mirror4Layer2 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_4);
        mirror4Layer3 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_5);
        mirror4Layer4 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_6);
        // Each layer gets the other three in rotating order, starting with its successor and
        // wrapping from 4 back to 1.
        mirror4Layer1.setup(y(), mirror4Layer2, mirror4Layer3, mirror4Layer4);
        mirror4Layer2.setup(y(), mirror4Layer3, mirror4Layer4, mirror4Layer1);
        mirror4Layer3.setup(y(), mirror4Layer4, mirror4Layer1, mirror4Layer2);
        mirror4Layer4.setup(y(), mirror4Layer1, mirror4Layer2, mirror4Layer3);
        mirror4Layer1.reset();
        mirror4Layer2.reset();
        mirror4Layer3.reset();
        mirror4Layer4.reset();
        previewImage3 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_3);
        previewImage3.setImageBitmap(sourceBitmap);
        previewImage3.setAdjustViewBounds(true);
        previewImage4 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_4);
        previewImage4.setImageBitmap(sourceBitmap);
        previewImage4.setAdjustViewBounds(true);
        previewImage5 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_5);
        previewImage5.setImageBitmap(sourceBitmap);
        previewImage5.setAdjustViewBounds(true);
        previewImage6 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_6);
        previewImage6.setImageBitmap(sourceBitmap);
        previewImage6.setAdjustViewBounds(true);
        return view;
    }

    @Override
    public final void R() {
        super.R();
        Dialog dialog = this.l0;
        if (dialog != null) {
            // -1 is MATCH_PARENT for both dimensions, so the dialog fills the screen. The dialog
            // can be null, hence the check.
            dialog.getWindow().setLayout(-1, -1);
            // -16777216 is 0xFF000000, opaque black.
            WindowColorUtil.applyColor(-16777216, dialog.getWindow());
        }
    }

    @Override
    public final void J(Bundle bundle) {
        super.J(bundle);
        f0();
    }

    @Override
    public final void M() {
        super.M();
        // Only previousBitmap is recycled. It is nulled so that a second pass cannot recycle it
        // twice.
        if (this.previousBitmap != null) {
            this.previousBitmap.recycle();
            this.previousBitmap = null;
        }
        // sourceBitmap is dropped but not recycled, because recycling would break it for any other
        // holder of the same bitmap.
        this.sourceBitmap = null;

    }

    @Override
    public final void S() {
        super.S();
    }
}
