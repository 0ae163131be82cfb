/*
 * Shows bitmap full-screen with hue, saturation and lightness bars. Each bar change rebuilds one
 * colour matrix from the positions of all three bars and sets it on the preview as a filter, so
 * bitmap itself stays unchanged while the user adjusts. Save draws bitmap through the same matrix
 * into a new bitmap, passes that to listener and dismisses; close dismisses without calling
 * listener. The caller must set the public fields bitmap and listener before the view is created,
 * because onCreateView shows bitmap and save reads both.
 */
package app.mirror;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.PeldaTro.village.ixvetec.R;

/**
 * Full-screen dialog that turns the hue, saturation and lightness of bitmap with three bars and
 * hands the adjusted copy to listener on save.
 */
public class HslFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Gets the adjusted copy; it is called only from the save button.
     */
    public interface HslListener {
        void onHslApplied(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public HslListener listener;
    public ImageView previewImage;
    public SeekBar hueSeekBar, saturationSeekBar, lightnessSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme, and STYLE_NO_TITLE drops the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsl, container, false);
        previewImage = view.findViewById(R.id.image_view_hsl);
        previewImage.setImageBitmap(bitmap);
        hueSeekBar = view.findViewById(R.id.seekbar_hue);
        saturationSeekBar = view.findViewById(R.id.seekbar_saturation);
        lightnessSeekBar = view.findViewById(R.id.seekbar_lightness);
        hueSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        lightnessSeekBar.setOnSeekBarChangeListener(this);
        view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ARGB_8888 bitmap of the source's size receives the result, so the source
                // bitmap is never drawn over.
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                // Uses the same matrix as the preview, so the saved copy matches what was on
                // screen.
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
                new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
                listener.onHslApplied(result);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog, so the window is
        // only resized when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window can only be resized once it exists, which is why this runs in onStart and
            // not in onCreateView.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Hue turned by progress - 180 degrees (keeping luminance), saturation progress / 100, and
     * lightness (progress - 100) / 100 moving each channel towards white (up) or black (down).
     */
    public ColorMatrix colorMatrix() {
        // The hue bar is centred on 180. Progress 180 gives an angle of 0, so c is 1 and s is 0,
        // and the matrix below becomes the identity: the first row works out to 0.213 + 0.787 = 1,
        // 0.715 - 0.715 = 0 and 0.072 - 0.072 = 0.
        double angle = Math.toRadians(hueSeekBar.getProgress() - 180);
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        ColorMatrix matrix = new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
        ColorMatrix saturation = new ColorMatrix();
        // Progress 100 gives 1, which leaves saturation unchanged, and 0 gives grey.
        saturation.setSaturation(saturationSeekBar.getProgress() / 100f);
        // postConcat applies its argument after the matrix it is called on, so the hue turn comes
        // first, then saturation, then lightness.
        matrix.postConcat(saturation);
        // Progress 100 is neutral. Progress 150 gives 0.5: keep is 0.5 and add is 127.5, so each
        // channel moves halfway to white. Progress 50 gives -0.5: keep is 0.5 and add is 0, so
        // each channel moves halfway to black.
        float lightness = (lightnessSeekBar.getProgress() - 100) / 100f;
        float keep = 1 - Math.abs(lightness), add = lightness > 0 ? lightness * 255 : 0;
        // The fourth row passes alpha through unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{keep, 0, 0, 0, add, 0, keep, 0, 0, add, 0, 0, keep, 0, add, 0, 0, 0, 1, 0}));
        return matrix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change recomputes the matrix from all three bars, so the order in which the bars
        // are moved makes no difference.
        previewImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
