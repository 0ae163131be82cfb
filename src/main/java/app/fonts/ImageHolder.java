/*
 * Keeps one typeface per font file name in a static map shared by all callers, loading each from
 * assets on first use; applyFont sets that typeface on a TextView, and getFonts returns a fresh
 * list of the three offered names on every call.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The text editor's fonts: file names under assets/fonts. A font whose file is missing is shown in
 * the default typeface.
 */
public class ImageHolder {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public static ArrayList<String> getFonts() {
        return new ArrayList<>(Arrays.asList("font.ttf", "ABeeZee-Italic.ttf", "DejaVuSerif.ttf"));
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(loadFont(context, fontName));
    }

    public static Typeface loadFont(Context context, String fontName) {
        // A null name gets the default typeface and is never put in the map.
        if (fontName == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = TYPEFACES.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                // The fallback is cached too, so a name that failed once is not loaded again.
                typeface = Typeface.DEFAULT;
            }
            TYPEFACES.put(fontName, typeface);
        }
        return typeface;
    }
}
