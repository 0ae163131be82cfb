package app.cutout;

import android.widget.Toast;

import com.PeldaTro.village.ixvetec.R;

import colorpicker.ColorPickerDialog;

/**
 * ColorsTextDialog's colour picker result: the input field takes the colour, the bubble takes it
 * on Done.
 */
public final class ColorsColorPickerCallback implements ColorPickerDialog.ColorPickedListener {
    public final ColorsTextDialog textInputDialog;

    public ColorsColorPickerCallback(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onColorPicked(int color) {
        ColorsTextDialog.inputField.setTextColor(color);
    }

    @Override
    public void onCancel() {
        Toast.makeText(textInputDialog.context, textInputDialog.context.getString(R.string.colorpic), Toast.LENGTH_SHORT).show();
    }
}
