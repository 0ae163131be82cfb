/*
 * Opens a color picker for a TextInputDialog on click. A ColorPickerCallback bound to that dialog
 * receives the chosen color or the cancel.
 */
package app.cutout;

import android.view.View;

import com.PeldaTro.village.ixvetec.R;
import colorpicker.ColorPickerDialog;

public final class DialogColorClickListener implements View.OnClickListener {
    public final TextInputDialog textInputDialog;

    public DialogColorClickListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        // A fresh callback and picker are built on every click, so no state carries between
        // clicks.
        ColorPickerCallback colorPickerCallback = new ColorPickerCallback(this.textInputDialog);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this.textInputDialog.context, -16777216, false, colorPickerCallback);
        // The picker's dialog window gets the cambg drawable as its background before it is shown.
        colorPickerDialog.dialog.getWindow().setBackgroundDrawableResource(R.drawable.cambg);
        colorPickerDialog.show();
    }
}
