/*
 * Font-list click handler that loads the chosen name as an asset typeface, stores it in
 * ColorsTextDialog's static currentTypeface and sets it on the static input field. which must be a
 * valid index into fonts.
 */
package app.cutout;

import android.content.DialogInterface;
import android.graphics.Typeface;

import java.util.List;

/**
 * ColorsTextDialog's font list: the chosen font (assets/fonts/NAME.ttf) goes to the input field.
 */
public final class StickerSelectListener implements DialogInterface.OnClickListener {
    public final ColorsTextDialog textInputDialog;
    public final List<String> fonts;

    public StickerSelectListener(ColorsTextDialog textInputDialog, List<String> fonts) {
        this.textInputDialog = textInputDialog;
        this.fonts = fonts;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ColorsTextDialog.currentTypeface = Typeface.createFromAsset(textInputDialog.context.getAssets(), "fonts/" + fonts.get(which) + ".ttf");
        ColorsTextDialog.inputField.setTypeface(ColorsTextDialog.currentTypeface);
    }
}
