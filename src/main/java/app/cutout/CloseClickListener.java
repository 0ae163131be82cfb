/*
 * Closes a ColorsTextDialog when its view is clicked by calling the dialog's onBackPressed. That
 * call dismisses the dialog and drops the bubble if its text is empty.
 */
package app.cutout;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ColorsTextDialog textInputDialog;

    public CloseClickListener(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        this.textInputDialog.onBackPressed();
    }
}
