/*
 * Lists the font names once at construction and creates each typeface lazily on first request,
 * keeping it in a map so later requests for the same name reuse it; FontListAdapter asks for one
 * on every row it draws.
 */
package app.edit;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts of the text dialogs: the .ttf files under assets/fonts, by name without ".ttf".
 */
public final class FontManager {
    public final AssetManager assets;
    public final List<String> fonts = new ArrayList<>();
    public final Map<String, Typeface> typefaces = new HashMap<>();

    public FontManager(Resources resources) {
        assets = resources.getAssets();
        try {
            for (String file : assets.list("fonts")) {
                if (file.endsWith(".ttf")) {
                    // Cuts off the four characters of ".ttf", so "Serif.ttf" is listed as "Serif";
                    // files with any other ending are skipped.
                    fonts.add(file.substring(0, file.length() - 4));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // Adds back the folder and the ".ttf" ending, so a name from the list maps to its own
            // file.
            typeface = Typeface.createFromAsset(assets, "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
