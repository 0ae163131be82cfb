/*
 * Runnable posted by ColorsTextDialog.show that toggles the soft keyboard through that dialog's
 * static input field.
 */
package app.cutout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTaskColors implements Runnable {
    public ShowKeyboardTaskColors() {
    }

    @Override
    public final void run() {
        ((InputMethodManager) ColorsTextDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
    }
}
