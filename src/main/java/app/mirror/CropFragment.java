/*
 * Shows a full-screen dialog in which the caller's sourceBitmap is cropped, rotated and mirrored,
 * and then hands the result to the editing activity. The caller sets sourceBitmap and listener
 * before the view is built. onViewCreated then loads the bitmap into cropView, and taps in the
 * ratio list reach onRatioSelected to change the crop shape. Tapping save runs CropTask, which
 * shows the loading overlay, crops off the UI thread, writes the bitmap into the activity's editor
 * view and closes the dialog.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.RatioAdapter;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.isseiaoki.simplecropview.CropImageView;
import model.RatioSelection;

public class CropFragment extends DialogFragment implements RatioAdapter.RatioListener {
    public CropImageView cropView;
    /**
     * Must be set before the view is created, because onViewCreated shows it in cropView. flip
     * replaces the view's image, not this field.
     */
    public Bitmap sourceBitmap;
    /**
     * Cast to PhotoEditorActivity when a crop finishes, so it must hold that activity.
     */
    public CropListener listener;
    public RelativeLayout loadingLayout;

    public interface CropListener {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, once the dialog exists, so the dialog window enters and leaves with the
        // DialogAnimation style.
        getDialog().getWindow().getAttributes().windowAnimations = com.PeldaTro.village.ixvetec.R.style.DialogAnimation;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns. A
        // window feature requested later throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflate the layout for this fragment
        View view = inflater.inflate(com.PeldaTro.village.ixvetec.R.layout.fragment_cropper, container, false);

        RatioAdapter adapter = new RatioAdapter();
        // The adapter reports taps back through onRatioSelected.
        adapter.listener = this;
        RecyclerView ratioList = view.findViewById(com.PeldaTro.village.ixvetec.R.id.recycler_view_ratio);
        ratioList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);

        cropView = view.findViewById(com.PeldaTro.village.ixvetec.R.id.crop_image_view);
        // Starts in free crop until a ratio is picked.
        cropView.setCropMode(CropImageView.CropMode.FREE);

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewRotateLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            }
        });

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewRotateRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewFlipV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 mirrors the image top to bottom; see flip.
                flip(cropView, 1);
            }
        });

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewFlipH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 mirrors the image left to right.
                flip(cropView, 2);
            }
        });

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewSaveCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is made on each tap, since an AsyncTask instance can be executed only
                // once.
                new CropTask().execute();
            }
        });

        loadingLayout = view.findViewById(com.PeldaTro.village.ixvetec.R.id.relative_layout_loading);
        loadingLayout.setVisibility(View.GONE);

        view.findViewById(com.PeldaTro.village.ixvetec.R.id.imageViewCloseCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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

    @Override
    public void onRatioSelected(RatioSelection item) {
        int ratio1 = item.widthRatio;
        int ratio2 = item.heightRatio;

        // The pair 10 and 10 marks free crop, so it never becomes a 1:1 custom ratio.
        if (ratio1 == 10 && ratio2 == 10) {
            // Make the image to free crop shape
            cropView.setCropMode(CropImageView.CropMode.FREE);
        } else {
                // Any pair with a zero leaves the current crop mode unchanged. The zero check also
                // keeps a zero-sized ratio out of setCustomRatio.

                if (ratio1 != 0 && ratio2 != 0) {
                    // custom
                    // The ratio is kept as width:height, so picking 16 and 9 gives 16:9.
                    cropView.setCustomRatio(ratio1, ratio2);
                }
        }
    }

    /**
     * Only doInBackground runs off the UI thread. onPreExecute and onPostExecute run on it, so
     * they may touch views.
     */
    public class CropTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return cropView.getCroppedBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The crop can finish after the dialog was dismissed or the fragment detached. In that
            // case the result is dropped and the activity is left unchanged.
            if (!isAdded() || getDialog() == null) {
                return;
            }
            Bitmap bitmap = result;
            setLoadingVisible(false);

            // Precondition: listener is the PhotoEditorActivity, or this cast throws
            // ClassCastException. The activity gets the image, then editState 1, then the change
            // callback, before the dialog closes.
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
        // Keeps this instance across configuration changes, so sourceBitmap and listener survive
        // and the recreated view can show the image again.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropView = view.findViewById(com.PeldaTro.village.ixvetec.R.id.crop_image_view);
        // Runs for every newly created view and shows sourceBitmap, so flips made on an earlier
        // view are not carried over.
        cropView.setImageBitmap(sourceBitmap);
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // While the flag is set, the dialog window gets no touches, so the buttons cannot be
            // tapped again until it is cleared.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /** Mirrors the crop view's image: 1 upside down, 2 left to right. */
    public static void flip(CropImageView view, int direction) {
        // Precondition: the view's drawable is a BitmapDrawable, as setImageBitmap leaves it.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        // Only the chosen axis gets -1. Direction 1 gives scale (1, -1), direction 2 gives (-1,
        // 1), and any other value gives (1, 1), which makes an unmirrored copy.
        matrix.preScale(direction == 2 ? -1 : 1, direction == 1 ? -1 : 1);
        // createBitmap moves the mirrored rectangle back to the origin, so the new bitmap keeps
        // the source's width and height.
        view.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }
}
