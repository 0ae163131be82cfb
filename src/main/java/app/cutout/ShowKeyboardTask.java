/*
 * Runnable posted by TextInputDialog.show that toggles the soft keyboard through the static input
 * field's context.
 */
package app.cutout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTask implements Runnable {
    public ShowKeyboardTask() {
    }

    @Override
    public final void run() {
        ((InputMethodManager) TextInputDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
    }
}
