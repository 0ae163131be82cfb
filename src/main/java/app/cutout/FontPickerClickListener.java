/*
 * Each click shows the owning dialog's fonts in a light device-default list dialog.
 * FontListAdapter draws the rows, and FontSelectListener gets the same list, so a tapped position
 * indexes the entry shown.
 */
package app.cutout;

import android.app.AlertDialog;
import android.view.View;

import app.edit.FontListAdapter;

import com.PeldaTro.village.ixvetec.R;

import java.util.List;

public final class FontPickerClickListener implements View.OnClickListener {
    public final TextInputDialog owner;

    public FontPickerClickListener(TextInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Raw cast: a fonts value that is not a List throws ClassCastException here.
        List fonts = (List) owner.fontManager.fonts;
        FontListAdapter fontAdapter = new FontListAdapter(owner.context, fonts, owner.fontManager);
        new AlertDialog.Builder(owner.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.select_font)
                .setAdapter(fontAdapter, new FontSelectListener(owner, fonts))
                .show();
    }
}
