package text;

import android.graphics.Shader;

import java.util.ArrayList;

/**
 * How a text sticker looks: its text, font, colours, background, padding, shadow and alignment.
 */
public class TextStyle {
    public String text;
    public String fontName;
    public int textSize;
    public int textColor;
    public int textOpacity;
    public int backgroundOpacity;
    /** Horizontal padding in dp. */
    public int width;
    /** Vertical padding in pixels. */
    public int height;
    public int shadowIndex;
    /** Corner radius of the background in dp. */
    public int radius;
    /** 2 left, 3 right, 4 centre (View text alignment constants). */
    public int alignment;
    public int backgroundColor;
    public int measuredWidth;
    public int measuredHeight;
    public boolean hasBackground;
    public Shader shader;

    /** A text shadow: blur radius, offset and colour. */
    public static class Shadow {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /** The shadows offered by the text editor; the first one is no shadow. */
    public static ArrayList<Shadow> getShadows() {
        ArrayList<Shadow> shadows = new ArrayList<>();
        shadows.add(new Shadow(0, 0, 0, 0));
        shadows.add(new Shadow(4, 3, 3, 0xFF000000));
        shadows.add(new Shadow(8, 0, 0, 0xFF000000));
        shadows.add(new Shadow(6, 4, 4, 0xFFE91E63));
        shadows.add(new Shadow(10, 0, 0, 0xFFFFEB3B));
        shadows.add(new Shadow(6, -4, 4, 0xFF3F51B5));
        shadows.add(new Shadow(12, 0, 0, 0xFF00E5FF));
        shadows.add(new Shadow(3, 2, 2, 0xFF4CAF50));
        shadows.add(new Shadow(6, 0, 6, 0x99000000));
        shadows.add(new Shadow(14, 0, 0, 0xFFFFFFFF));
        return shadows;
    }
}
