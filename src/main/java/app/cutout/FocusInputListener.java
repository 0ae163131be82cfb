/*
 * When the input field of a ColorsTextDialog is tapped, it regains focus and the soft keyboard is
 * requested for it.
 */
package app.cutout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusInputListener implements View.OnClickListener {
    public final ColorsTextDialog textInputDialog;

    public FocusInputListener(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        // Focus must come before showSoftInput, because the input method serves the focused view.
        ColorsTextDialog.inputField.requestFocus();
        ((InputMethodManager) this.textInputDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ColorsTextDialog.inputField, 1);
    }
}
