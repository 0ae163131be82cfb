/*
 * Extends PhotoView with text. Its content box is as wide as the longest line and as tall as the
 * line count, padded on each side by a third of the text size. drawContent stretches the bubble
 * bitmap over that box and then draws each line. Text and font changes call refit, which shifts
 * the matrix by half the size change so the bubble's centre stays put once it is placed. fitScale
 * is fixed at 1.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

/**
 * Text bubble: the text drawn over the bubble image (setImageResource), moved, scaled and rotated
 * like an image sticker. Its delete handle takes it off the canvas.
 */
public class ColorOverlayView extends PhotoView {

    public interface ColorPickerListener extends StickerViewListener { }

    /** Text size in pixels, as the text dialogs write it. */
    public Float fontSize;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    public Typeface typeface;
    public float shownWidth, shownHeight;

    public ColorOverlayView(Context context) {
        super(context);
        // 26 sp converted to pixels with scaledDensity, so the default follows the user's font
        // scale; for example, scaledDensity 3 gives 78 px.
        fontSize = 26 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.BLUE);
    }

    /** In sp, the unit EditText.setTextSize takes. */
    public float getTextSize() {
        // Reverses the constructor's conversion: 78 px at scaledDensity 3 reads back as 26.
        return textPaint.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public String getmStr() {
        return text;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setText(String text) {
        this.text = text;
        refit();
        invalidate();
    }

    public void setTextcolor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextFont(Typeface typeface) {
        this.typeface = typeface;
        textPaint.setTypeface(typeface);
        refit();
        invalidate();
    }

    public String[] lines() {
        // An empty text yields no lines, because "".split would return one empty string.
        return text.isEmpty() ? new String[0] : text.split("\n");
    }

    public float padding() {
        // For example, 78 px text gives 26 px of padding on each side.
        return textPaint.getTextSize() / 3;
    }

    @Override
    public float contentWidth() {
        // At least three text sizes wide, so a short or empty text still gets a usable bubble. For
        // example, 78 px text gives a 234 px minimum plus 52 px of padding, 286 px in all.
        float w = 3 * textPaint.getTextSize();
        for (String line : lines()) {
            w = Math.max(w, textPaint.measureText(line));
        }
        return w + 2 * padding();
    }

    @Override
    public float contentHeight() {
        // max(1, …) keeps one line's height when the text is empty.
        return Math.max(1, lines().length) * textPaint.getFontSpacing() + 2 * padding();
    }

    @Override
    public float fitScale() {
        return 1;
    }

    /** A new text or size keeps the bubble centred where it was. */
    public void refit() {
        float w = contentWidth(), h = contentHeight();
        // Skipped before the view is placed and on the first measure, while shownWidth is 0, so
        // only later size changes move the matrix.
        if (placed && shownWidth > 0 && (w != shownWidth || h != shownHeight)) {
            // preTranslate works in content coordinates, and moving by half the difference keeps
            // the centre. For example, width 286 growing to 346 shifts by -30, so the new centre
            // at 173 lands where the old centre at 143 was.
            matrix.preTranslate((shownWidth - w) / 2, (shownHeight - h) / 2);
        }
        shownWidth = w;
        shownHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs before every draw, so size changes that bypass setText, such as direct writes to
        // the public textPaint, are still recentred.
        refit();
        super.onDraw(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            // The bubble image is stretched to the content box; with no bitmap, only the text is
            // drawn.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, contentWidth(), contentHeight()), paint);
        }
        // The first baseline sits one ascent below the top padding; ascent is negative, hence the
        // minus.
        float y = padding() - textPaint.ascent();
        for (String line : lines()) {
            canvas.drawText(line, padding(), y, textPaint);
            y += textPaint.getFontSpacing();
        }
    }

    @Override
    public void requestDelete() {
        // Detaches the view from its parent first, then runs the inherited delete step.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.requestDelete();
    }
}
