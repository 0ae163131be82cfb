/*
 * Shows a font list for a ColorsTextDialog on click. The FontManager's fonts feed a
 * FontListAdapter inside an AlertDialog titled select_font.
 */
package app.cutout;

import android.app.AlertDialog;
import android.view.View;

import app.edit.FontListAdapter;
import com.PeldaTro.village.ixvetec.R;

import java.util.List;

public final class FontClickListener implements View.OnClickListener {
    public final ColorsTextDialog textInputDialog;

    public FontClickListener(ColorsTextDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        List<String> fontList = (List<String>) this.textInputDialog.fontManager.fonts;
        FontListAdapter fontListAdapter = new FontListAdapter(this.textInputDialog.context, fontList, this.textInputDialog.fontManager);
        // The tapped row index goes to a StickerSelectListener built with this dialog and the same
        // list, so positions line up with names.
        new AlertDialog.Builder(this.textInputDialog.context, 5).setTitle(R.string.select_font).setAdapter(fontListAdapter, new StickerSelectListener(this.textInputDialog, fontList)).show();
    }
}
