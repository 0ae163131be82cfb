/*
 * Moves the adapter's selection to the tapped swatch and asks the adapter to rebind only the two
 * rows whose tick changed.
 */
package app.colorpicker;

import android.view.View;

/**
 * ColorSwatchClickListener.java
 * <p>
 * One instance per RecyclerView position; moves the selection to that position.
 */
public final class ColorSwatchClickListener implements View.OnClickListener {

    public final ColorAdapter2 adapter;
    public final int position;

    public ColorSwatchClickListener(ColorAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on the swatch that is already ticked does nothing. For example, with selectedIndex
        // 2 and a tap on 5, rows 2 and 5 are rebound: row 2 loses its tick and row 5 gains it.
        if (adapter.selectedIndex != position) {
            int prev = adapter.selectedIndex;
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(prev);
            adapter.notifyItemChanged(position);
        }
    }
}
