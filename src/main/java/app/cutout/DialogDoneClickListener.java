/*
 * Confirms an edit in a TextInputDialog. It checks the length limit, dismisses the dialog and
 * writes the static input field's text, color, typeface and size into the dialog's bubble.
 */
package app.cutout;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.NoOpOverlayListener;

public final class DialogDoneClickListener implements View.OnClickListener {
    public final TextInputDialog textInputDialog;

    public DialogDoneClickListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        EditText inputField = TextInputDialog.inputField;
        // Text longer than 50 characters shows the over_text_limit toast and leaves the dialog
        // open; exactly 50 characters passes.
        if (Integer.valueOf(inputField.getText().toString().length()).intValue() > 50) {
            Toast.makeText(this.textInputDialog.context, this.textInputDialog.context.getString(R.string.over_text_limit), 0).show();
        } else if (this.textInputDialog.callback != null) {
            String string = TextUtils.isEmpty(inputField.getText()) ? "" : inputField.getText().toString();
            // The dialog is dismissed first, then the bubble is updated from the static field,
            // which is still readable.
            this.textInputDialog.dismiss();
            // The cast requires callback to be a NoOpOverlayListener; any other TextCallback
            // throws ClassCastException here.
            NoOpOverlayListener noOpOverlayListener = (NoOpOverlayListener) this.textInputDialog.callback;
            ColorOverlayView stickerView2 = this.textInputDialog.bubble;

            // Empty input becomes "Welcome"; otherwise the typed text held in string is used.
            stickerView2.setText(inputField.getText().toString().equals("") ? "Welcome" : string);
            stickerView2.setTextcolor(inputField.getCurrentTextColor());
            stickerView2.setTextFont(inputField.getTypeface());
            // getTextSize reports pixels, and that same value goes into both fontSize and the text
            // paint.
            stickerView2.fontSize = Float.valueOf(inputField.getTextSize());
            stickerView2.textPaint.setTextSize(stickerView2.fontSize);

        }
    }
}
