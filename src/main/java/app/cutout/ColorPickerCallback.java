/*
 * Receives the result of a color picker opened from a TextInputDialog. A picked color is applied
 * to the shared input field, and a cancel shows a short toast with the colorpic string.
 */
package app.cutout;

import android.widget.Toast;

import com.PeldaTro.village.ixvetec.R;
import colorpicker.ColorPickerDialog;

public final class ColorPickerCallback implements ColorPickerDialog.ColorPickedListener {
    public final TextInputDialog textInputDialog;

    public ColorPickerCallback(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public final void onColorPicked(int color) {
        // This goes through the static field, so it tints the field of the TextInputDialog built
        // last; the held dialog only supplies the context.
        TextInputDialog.inputField.setTextColor(color);
    }

    @Override
    public final void onCancel() {
        Toast.makeText(this.textInputDialog.context, this.textInputDialog.context.getString(R.string.colorpic), 0).show();
    }
}
