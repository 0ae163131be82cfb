/*
 * Shows a dialog that fills the window and previews the source bitmap in six image views, split
 * across a pair of two-layer mirror views and a group of four four-layer mirror views, next to a
 * horizontal frame list. onCreateView wires the views: each two-layer view's touch handler also
 * gets its partner, and each four-layer view is set up with the other three. Saving starts in
 * SaveClickListener, which captures the wrapper layout. SaveBitmapTask then copies that capture
 * off the main thread, hands it to the host activity and dismisses the dialog. sourceBitmap has to
 * be set before the view is created, and the retained instance keeps it while views are rebuilt.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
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

import app.colorpicker.FrameAdapter;
import app.colorpicker.FrameAdapter.OnFrameSelectedListener;
import editor.HostActivity;
import listeners.MirrorTouchListener;

public class MirrorFragment extends androidx.fragment.app.DialogFragment implements OnFrameSelectedListener {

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
     * Runs in the standard AsyncTask order: onPreExecute, then doInBackground on a worker thread,
     * then onPostExecute on the main thread with the copy that doInBackground returns.
     */
    public final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        public final Bitmap doInBackground(Bitmap... bitmaps) {
            // build the result from the capture, then free the capture
            Bitmap bitmap = bitmaps[0].copy(Bitmap.Config.ARGB_8888, true);
            // The capture is recycled only once the copy exists, and the array slot is cleared so
            // the caller's array stops pointing at the freed bitmap.
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            Bitmap bmpToSave = bitmap;
            MirrorFragment fragment = MirrorFragment.this;
            // The cast throws ClassCastException for any other HostActivity, and a null editorHost
            // fails on the next line, so the host must be a PhotoEditorActivity set before saving.
            PhotoEditorActivity activity = (PhotoEditorActivity) fragment.editorHost;
            activity.photoEditorView.setImageSource(bmpToSave);
            activity.editState = 1;
            // The editor gets the new image and is notified before the dialog is dismissed.
            activity.onImageChanged();
            fragment.dismiss();
        }

        @Override
        public final void onPreExecute() {
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs once the dialog exists, so its window attributes can take the dialog animation
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = com.PeldaTro.village.ixvetec.R.style.DialogAnimation;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Window features must be requested before content is added, and the dialog's content is
        // set from the view this method returns, so the request still counts here.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setFlags(1024, 1024);
        View view = inflater.inflate(com.PeldaTro.village.ixvetec.R.layout.fragment_mirrors, container, false);
        Point screenSize = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        wrapperLayout = (FrameLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.frameLayoutWrapper);
        frameLayout3D = (FrameLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.frameLayout3D_1);

        // The close button only dismisses; the save button captures the layout and dismisses once
        // the save task finishes.
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewCloseMirror).setOnClickListener(new CloseClickListener(this));
        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewSaveMirror).setOnClickListener(new SaveClickListener(this));

        mirrorRecycler = (RecyclerView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.recyclerViewMirror);
        requireContext();
        mirrorRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // Frames scroll horizontally, and the adapter reports picks back to this fragment as its
        // OnFrameSelectedListener.
        mirrorRecycler.setAdapter(new FrameAdapter(requireContext(), this));
        mirrorRecycler.setVisibility(View.VISIBLE);

        // Starting state: the first square layout and the 3D frame are visible, and the third
        // square layout is hidden.
        squareLayout1 = (SquareLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.squareLayout3d_1);
        squareLayout1.setVisibility(View.VISIBLE);
        squareLayout3 = (SquareLayout) view.findViewById(com.PeldaTro.village.ixvetec.R.id.squareLayout3d_3);
        squareLayout3.setVisibility(View.GONE);
        frameLayout3D.setVisibility(View.VISIBLE);

        dragLayout1 = (Mirror3D_2Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_1);
        dragLayout2 = (Mirror3D_2Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_2);
        // each layer gets its own scale detector and a touch handler that also knows the partner layer
        ScaleGestureDetector detector1 = new ScaleGestureDetector(requireContext(), dragLayout1);
        dragLayout1.setOnTouchListener(new MirrorTouchListener(dragLayout1, detector1, dragLayout2));
        ScaleGestureDetector detector2 = new ScaleGestureDetector(requireContext(), dragLayout2);
        dragLayout2.setOnTouchListener(new MirrorTouchListener(dragLayout2, detector2, dragLayout1));
        dragLayout1.reset();
        dragLayout2.reset();

        previewImage1 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_1);
        // All six previews show the same sourceBitmap instance; if it is still null at this point
        // they show no image.
        previewImage1.setImageBitmap(sourceBitmap);
        previewImage1.setAdjustViewBounds(true);
        previewImage2 = (ImageView) view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageView3D_2);
        previewImage2.setImageBitmap(sourceBitmap);
        previewImage2.setAdjustViewBounds(true);

        mirror4Layer1 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_3);
        mirror4Layer2 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_4);
        mirror4Layer3 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_5);
        mirror4Layer4 = (Mirror3D_4Layer) view.findViewById(com.PeldaTro.village.ixvetec.R.id.drag3D_6);
        // Each layer gets the other three in cyclic order starting from the next one: layer 1 gets
        // 2, 3, 4, layer 2 gets 3, 4, 1, and so on. All four are set up before any is reset.
        mirror4Layer1.setup(requireContext(), mirror4Layer2, mirror4Layer3, mirror4Layer4);
        mirror4Layer2.setup(requireContext(), mirror4Layer3, mirror4Layer4, mirror4Layer1);
        mirror4Layer3.setup(requireContext(), mirror4Layer4, mirror4Layer1, mirror4Layer2);
        mirror4Layer4.setup(requireContext(), mirror4Layer1, mirror4Layer2, mirror4Layer3);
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
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and in that case
        // the window changes are skipped.
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instance survives configuration changes, so fields such as sourceBitmap persist
        // while views are rebuilt, and onDestroy is not called for such changes.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // previousBitmap is freed together with the view, while sourceBitmap is kept for the next
        // onCreateView. Clearing the field stops a second recycle on a later call.
        if (this.previousBitmap != null) {
            this.previousBitmap.recycle();
            this.previousBitmap = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // sourceBitmap is dropped but not recycled, because recycling would break it for any other
        // holder of the same bitmap. It is kept until destroy so a recreated view can show it.
        this.sourceBitmap = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
