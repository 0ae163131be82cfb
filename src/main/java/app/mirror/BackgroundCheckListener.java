package app.mirror;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

/**
 * Background check box of the text editor: turns the preview's rounded background on or off.
 */
public final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditFragment fragment;

    public BackgroundCheckListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.textStyle.hasBackground = checked;
        fragment.radiusSeekBar.setEnabled(checked);
        applyBackground(fragment);
    }

    /** The style's background colour at its opacity, with its corner radius, or none. */
    public static void applyBackground(TextEditFragment fragment) {
        if (!fragment.textStyle.hasBackground) {
            fragment.previewText.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        int color = fragment.textStyle.backgroundColor;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(fragment.textStyle.backgroundOpacity, Color.red(color), Color.green(color), Color.blue(color)));
        drawable.setCornerRadius(fragment.textStyle.radius * fragment.getResources().getDisplayMetrics().density);
        fragment.previewText.setBackground(drawable);
    }
}
