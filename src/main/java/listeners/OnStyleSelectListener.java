package listeners;

/**
 * Style strip tap: ArtActivity takes it as onFrameSelected, BgChangeActivity as onStyleSelect.
 */
public interface OnStyleSelectListener {
    default void onFrameSelected(int position) {
    }

    default void onStyleSelect(int position) {
    }
}
