package app.cutout;

import android.view.View;

/**
 * TextInputDialog's close button: closes through onBackPressed, so an empty bubble is removed too.
 */
public final class BackgroundOpacityListener implements View.OnClickListener {
    public final TextInputDialog textInputDialog;

    public BackgroundOpacityListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        textInputDialog.onBackPressed();
    }
}
