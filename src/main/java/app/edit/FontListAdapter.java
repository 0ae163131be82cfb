/*
 * Shows the font picker's names as one-line list rows, each drawn in the font it names, with
 * typefaces taken from the shared FontManager.
 */
package app.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the font picker: each font's name written in that font.
 */
public final class FontListAdapter extends ArrayAdapter<String> {
    public final FontManager fontManager;

    public FontListAdapter(Context context, List<String> fonts, FontManager fontManager) {
        super(context, android.R.layout.simple_list_item_1, fonts);
        this.fontManager = fontManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_list_item_1 row is itself a TextView, so the cast holds; the base adapter has
        // already written the name into it.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(fontManager.getTypeface(getItem(position)));
        return view;
    }
}
