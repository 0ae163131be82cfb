/*
 * Builds an AlertDialog around a PickerView and a colour swatch. The colour is held as hsv plus
 * alpha: the constructor seeds both from the starting colour, and each PickerView touch changes
 * them, recolours the swatch and redraws. getColor combines the two. OK passes the result to both
 * callback methods, while Cancel, back or a touch outside calls onCancel. Nothing appears until
 * show is called.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Colour picker dialog: a saturation/brightness square, a hue bar and, when asked for, an alpha
 * bar, with a swatch of the colour. OK hands the colour to the listener, Cancel or back calls
 * onCancel.
 */
public final class ColorPickerDialog {

    /** The callers name the colour callback onColorPicked or onColorSelected; both are called. */
    public interface OnColorPickedListener {
        /**
         * The empty default bodies let a caller implement only the callbacks it needs.
         */
        default void onColorPicked(int color) { }
        default void onColorSelected(int color) { }
        default void onCancel() { }
    }

    /**
     * Adds nothing to OnColorPickedListener; it gives callers a second name for the same
     * callbacks.
     */
    public interface ColorPickedListener extends OnColorPickedListener { }

    public final AlertDialog dialog;
    public final OnColorPickedListener listener;
    public final boolean supportsAlpha;
    /** Hue, saturation, value. */
    public final float[] hsv = new float[3];
    /**
     * Ranges 0 to 255, and stays at 255 when alpha is not supported.
     */
    public int alpha;
    public final View swatch;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, OnColorPickedListener listener) {
        this.listener = listener;
        this.supportsAlpha = supportsAlpha;
        Color.colorToHSV(color, hsv);
        // Without alpha support the starting colour's alpha is dropped, so the picked colour is
        // always opaque.
        alpha = supportsAlpha ? Color.alpha(color) : 255;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        layout.setPadding(pad, pad, pad, pad);
        // -1 is MATCH_PARENT. The picker gets an extra 40 dp of height when it has to hold the
        // alpha bar below the square.
        layout.addView(new PickerView(context), new LinearLayout.LayoutParams(-1, (int) ((supportsAlpha ? 260 : 220) * density)));
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(-1, (int) (40 * density)));
        // Set once the swatch exists, so it shows the starting colour before any touch.
        swatch.setBackgroundColor(getColor());
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Both callback names get the same colour, so a caller works whichever one it
                    // overrides.
                    listener.onColorPicked(getColor());
                    listener.onColorSelected(getColor());
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void show() {
        dialog.show();
    }

    public final class PickerView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * bar is the thickness of the hue and alpha bars, 28 dp; gap, half of that, is the space
         * between them and the square.
         */
        public final float bar, gap;
        /** 0 square, 1 hue bar, 2 alpha bar: the part the finger went down on. */
        public int part;

        public PickerView(Context context) {
            super(context);
            bar = 28 * context.getResources().getDisplayMetrics().density;
            gap = bar / 2;
        }

        public float squareRight() {
            // The square stops short of the right edge by the hue bar plus its gap.
            return getWidth() - bar - gap;
        }

        public float squareBottom() {
            // With alpha, the square also stops above the bottom edge by the alpha bar plus its
            // gap; without alpha it takes the full height.
            return supportsAlpha ? getHeight() - bar - gap : getHeight();
        }

        @Override
        public void onDraw(Canvas canvas) {
            float right = squareRight(), bottom = squareBottom();
            // The current hue at full saturation and value is the colour of the square's top-right
            // corner.
            int hue = Color.HSVToColor(new float[]{hsv[0], 1, 1});
            paint.setStyle(Paint.Style.FILL);
            // The square is two layers. The first runs from white to the hue, left to right, which
            // gives saturation.
            paint.setShader(new LinearGradient(0, 0, right, 0, Color.WHITE, hue, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, right, bottom, paint);
            // The second fades from transparent to black top to bottom, which darkens the square
            // downward as value falls.
            paint.setShader(new LinearGradient(0, 0, 0, bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, right, bottom, paint);
            int[] hues = new int[7];
            for (int i = 0; i < 7; i++) {
                // The stops fall at 0, 60 … 300 and 360 % 360 = 0, so the bar runs from red back
                // to red, top to bottom.
                hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1, 1});
            }
            paint.setShader(new LinearGradient(0, 0, 0, bottom, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(right + gap, 0, getWidth(), bottom, paint);
            if (supportsAlpha) {
                // The alpha bar fades from transparent to the current colour drawn opaque.
                paint.setShader(new LinearGradient(0, 0, right, 0, Color.TRANSPARENT, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
                canvas.drawRect(0, bottom + gap, right, getHeight(), paint);
            }
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(gap / 4);
            paint.setColor(Color.WHITE);
            // The marker sits at saturation across and at inverted value down, the same mapping
            // that onTouchEvent uses.
            canvas.drawCircle(hsv[1] * right, (1 - hsv[2]) * bottom, gap / 2, paint);
            // The hue marker's height uses the same scale as a touch: hue / 360 times the square's
            // height.
            float hueY = hsv[0] / 360 * bottom;
            canvas.drawRect(right + gap, hueY - 2, getWidth(), hueY + 2, paint);
            if (supportsAlpha) {
                float alphaX = alpha / 255f * right;
                canvas.drawRect(alphaX - 2, bottom + gap, alphaX + 2, getHeight(), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY(), right = squareRight(), bottom = squareBottom();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The part is chosen only on ACTION_DOWN, so a drag keeps moving the same part
                // even after the finger leaves it. A press right of the square picks the hue bar;
                // otherwise a press below the square picks the alpha bar.
                part = x > right ? 1 : y > bottom ? 2 : 0;
            }
            // Both fractions are clamped to 0..1 of the square's size. The hue bar uses the
            // vertical fraction and the alpha bar the horizontal one.
            float fx = Math.max(0, Math.min(1, x / right)), fy = Math.max(0, Math.min(1, y / bottom));
            if (part == 0) {
                hsv[1] = fx;
                hsv[2] = 1 - fy;
            } else if (part == 1) {
                // Capped at 359.9 so the hue stays inside HSV's 0 to 360 range, excluding 360.
                hsv[0] = Math.min(359.9f, fy * 360);
            } else {
                // A fraction of 0.5 gives Math.round(127.5), which is 128.
                alpha = Math.round(fx * 255);
            }
            swatch.setBackgroundColor(getColor());
            invalidate();
            // Returning true keeps the move events coming to this view for the whole drag.
            return true;
        }
    }
}
