/*
 * Each click builds a new color picker on the owning TextInputDialog's context and passes that
 * owner to ColorPickerCallback, so the choice returns to it.
 */
package app.cutout;

import android.graphics.Color;
import android.view.View;

import com.PeldaTro.village.ixvetec.R;

import colorpicker.ColorPickerDialog;

/**
 * Opens a color picker starting at black; the chosen color is handled by ColorPickerCallback.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final TextInputDialog owner;

    public ColorPickerClickListener(TextInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(owner.getContext(), Color.BLACK,
                false, new ColorPickerCallback(owner));
        // The window background is swapped to the app drawable before show(), so it applies on
        // first display.
        colorPickerDialog.dialog.getWindow().setBackgroundDrawableResource(R.drawable.cambg);
        colorPickerDialog.show();
    }
}
