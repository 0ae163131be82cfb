/*
 * Click handler that refocuses TextInputDialog's static input field and then asks the input method
 * service to show the soft keyboard for it. The field is focused first because showSoftInput acts
 * on the view holding focus.
 */
package app.cutout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on TextInputDialog's input field brings the soft keyboard back.
 */
public final class HeightSeekListener implements View.OnClickListener {
    public final TextInputDialog textInputDialog;

    public HeightSeekListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        TextInputDialog.inputField.requestFocus();
        ((InputMethodManager) textInputDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(TextInputDialog.inputField, 1);
    }
}
