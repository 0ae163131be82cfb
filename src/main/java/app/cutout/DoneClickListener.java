/*
 * Confirms an edit in a ColorsTextDialog. It checks the length limit, dismisses the dialog and
 * writes the static input field's text, color, typeface and size into the dialog's bubble.
 */
package app.cutout;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.ColorsViewTextListener;
import com.PeldaTro.village.ixvetec.R;

public final class DoneClickListener implements View.OnClickListener {
    public final ColorsTextDialog textInputDialog;

    public DoneClickListener(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        EditText inputField = ColorsTextDialog.inputField;
        // Text longer than 50 characters shows the over_text_limit toast and keeps the dialog
        // open; exactly 50 characters is accepted.
        if (Integer.valueOf(inputField.getText().toString().length()).intValue() > 50) {
            Toast.makeText(this.textInputDialog.context, this.textInputDialog.context.getString(R.string.over_text_limit), 0).show();
        } else if (this.textInputDialog.callback != null) {
            String string = TextUtils.isEmpty(inputField.getText()) ? "" : inputField.getText().toString();
            // The dialog is dismissed before the bubble is updated; the static field still holds
            // the typed values.
            this.textInputDialog.dismiss();
            // The cast requires callback to be a ColorsViewTextListener; any other
            // ColorsTextCallback throws ClassCastException here.
            ColorsViewTextListener colorsViewTextListener = (ColorsViewTextListener) this.textInputDialog.callback;
            ColorOverlayView colorOverlayView = this.textInputDialog.bubble;

            // Empty input becomes "Welcome"; otherwise the typed text held in string is used.
            colorOverlayView.setText(inputField.getText().toString().equals("") ? "Welcome" : string);
            colorOverlayView.setTextcolor(inputField.getCurrentTextColor());
            colorOverlayView.setTextFont(inputField.getTypeface());
            // getTextSize reports pixels, and that value is stored in fontSize and applied to the
            // text paint.
            colorOverlayView.fontSize = Float.valueOf(inputField.getTextSize());
            colorOverlayView.textPaint.setTextSize(colorOverlayView.fontSize);

        }
    }
}
