package app.styles;

/**
 * Told the position of the art item tapped in a WingsAdapter strip.
 */
public interface OnStyleSelectListener {
    void onStyleSelected(int position);
}
