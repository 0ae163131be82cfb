/*
 * Opens a color picker for a ColorsTextDialog on click. The picked color reaches the dialog
 * through a ColorsColorPickerCallback bound to that dialog.
 */
package app.cutout;

import android.view.View;

import com.PeldaTro.village.ixvetec.R;
import colorpicker.ColorPickerDialog;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorsTextDialog textInputDialog;

    public ColorClickListener(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        // A new callback and picker are built on every click, so nothing carries over from one
        // click to the next.
        ColorsColorPickerCallback colorPickerCallback = new ColorsColorPickerCallback(this.textInputDialog);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this.textInputDialog.getContext(), -16777216, false, colorPickerCallback);
        // The picker's dialog window gets the cambg drawable as its background before it is shown.
        colorPickerDialog.dialog.getWindow().setBackgroundDrawableResource(R.drawable.cambg);
        colorPickerDialog.show();
    }
}
