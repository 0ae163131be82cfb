/*
 * Applies a font chosen from the list shown by DialogFontClickListener. The row index selects a
 * name, which is loaded as an asset typeface and set on the TextInputDialog input field.
 */
package app.cutout;

import android.content.DialogInterface;
import android.graphics.Typeface;

import java.util.List;

public final class FontSelectListener implements DialogInterface.OnClickListener {
    public final TextInputDialog textInputDialog;
    public final List fonts;

    public FontSelectListener(TextInputDialog textInputDialog, List fonts) {
        this.textInputDialog = textInputDialog;
        this.fonts = fonts;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The asset path is built as "fonts/" plus the name plus ".ttf"; for example, the name
        // "Sample" at row 0 gives "fonts/Sample.ttf".
        StringBuilder sb = new StringBuilder();
        sb.append("fonts/");
        sb.append((String) this.fonts.get(which));
        sb.append(".ttf");
        // createFromAsset throws a RuntimeException if no asset exists at that path.
        TextInputDialog.currentTypeface = Typeface.createFromAsset(this.textInputDialog.context.getAssets(), sb.toString());
        TextInputDialog.inputField.setTypeface(TextInputDialog.currentTypeface);
    }
}
