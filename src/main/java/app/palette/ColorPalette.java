package app.palette;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The swatch colours of the brush, text, drip and eye colour lists.
 */
public class ColorPalette {
    private static final List<String> HEX = Arrays.asList(
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#FFCDD2", "#B2EBF2");

    public static final int[] colors = new int[HEX.size()];

    static {
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(HEX.get(i));
        }
    }

    /** "#RRGGBB" strings, a new list on each call. */
    public static ArrayList<String> getColorList() {
        return new ArrayList<>(HEX);
    }
}
