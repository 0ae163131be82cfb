/*
 * Shows a font list for a TextInputDialog on click. The FontManager's fonts feed a
 * FontListAdapter, and a FontSelectListener given the same list turns the tapped row index back
 * into a font name.
 */
package app.cutout;

import android.app.AlertDialog;
import android.view.View;

import app.edit.FontListAdapter;
import com.PeldaTro.village.ixvetec.R;

import java.util.List;

public final class DialogFontClickListener implements View.OnClickListener {
    public final TextInputDialog textInputDialog;

    public DialogFontClickListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void onClick(View view) {
        List<String> fontList = (List<String>) this.textInputDialog.fontManager.fonts;
        FontListAdapter fontListAdapter = new FontListAdapter(this.textInputDialog.context, fontList, this.textInputDialog.fontManager);
        // Passing one list instance to both the adapter and the listener keeps row positions and
        // font names aligned.
        new AlertDialog.Builder(this.textInputDialog.context, 5).setTitle(R.string.select_font).setAdapter(fontListAdapter, new FontSelectListener(this.textInputDialog, fontList)).show();
    }
}
