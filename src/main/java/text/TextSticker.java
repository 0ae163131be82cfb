/*
 * Renders a TextStyle as a sticker. The constructor builds a text paint, a background paint and a
 * StaticLayout once from the style, and getWidth and getHeight derive the sticker's size from that
 * layout plus padding. draw maps the canvas through the sticker's matrix and flips, fills the
 * rounded background when the style asks for one, then draws the layout inset by the padding.
 * setAlpha rescales both paints against the style's own opacities.
 */
package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.fonts.ImageHolder;
import sticker.Sticker;

/**
 * A sticker that draws a text as its TextStyle describes it.
 */
public class TextSticker extends Sticker {
    public final TextStyle textStyle;
    /** Colour of the selection border while this sticker is selected; 0 keeps the plain border. */
    public int highlightColor;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StaticLayout layout;
    private final float density;
    private final int paddingX;
    private final int paddingY;

    public TextSticker(Context context, TextStyle textStyle) {
        super(context, 0, null);
        this.textStyle = textStyle;
        density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textStyle.textSize * scaledDensity);
        textPaint.setTypeface(ImageHolder.loadFont(context, textStyle.fontName));
        textPaint.setColor(textStyle.textColor);
        textPaint.setAlpha(textStyle.textOpacity);
        textPaint.setShader(textStyle.shader);
        // Clamps shadowIndex into the list, so 15 with the ten listed shadows picks the last and
        // -1 picks the first; a shadow of radius 0 sets no shadow layer.
        TextStyle.Shadow shadow = TextStyle.getShadows().get(Math.max(0, Math.min(textStyle.shadowIndex, TextStyle.getShadows().size() - 1)));
        if (shadow.radius > 0) {
            textPaint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        // Only the RGB of backgroundColor is kept; backgroundOpacity replaces its alpha.
        backgroundPaint.setColor(Color.argb(textStyle.backgroundOpacity, Color.red(textStyle.backgroundColor),
                Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
        String text = textStyle.text == null ? "" : textStyle.text;
        // The layout width is the widest line rounded up, and at least 1 even for empty text;
        // lines measuring 30.2 and 61.7 give 62.
        int textWidth = 1;
        for (String line : text.split("\n")) {
            textWidth = Math.max(textWidth, (int) Math.ceil(textPaint.measureText(line)));
        }
        // 2 aligns normal, 3 opposite, and any other value centres.
        Layout.Alignment alignment = textStyle.alignment == 2 ? Layout.Alignment.ALIGN_NORMAL
                : textStyle.alignment == 3 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        layout = new StaticLayout(text, textPaint, textWidth, alignment, 1.0f, 0, false);
        // Horizontal padding is dp scaled by density, vertical padding is raw pixels, and both add
        // 8, so width 10 at density 2 gives 28.
        paddingX = Math.round(textStyle.width * density) + 8;
        paddingY = textStyle.height + 8;
        // Must come after the layout and padding are set, since getWidth and getHeight read them.
        radius = Math.min(getWidth(), getHeight()) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The flip is about the sticker's centre after the matrix, so the content mirrors in
        // place.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        if (textStyle.hasBackground) {
            float corner = textStyle.radius * density;
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), corner, corner, backgroundPaint);
        }
        canvas.translate(paddingX, paddingY);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * paddingX;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * paddingY;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        super.setAlpha(alpha);
        // Multiplying before dividing keeps the scale in integers: opacity 200 at alpha 128 gives
        // 25600 / 255 = 100.
        textPaint.setAlpha(textStyle.textOpacity * alpha / 255);
        backgroundPaint.setAlpha(textStyle.backgroundOpacity * alpha / 255);
        return this;
    }
}
