package app.mirror;

import android.view.ViewGroup;

/**
 * Gives the text editor's font/colour and adjust panels the keyboard's height, so switching
 * between the keyboard and a panel keeps the preview where it is.
 */
public final class KeyboardHeightRunnable implements Runnable {
    public final TextEditFragment fragment;
    public final int height;

    public KeyboardHeightRunnable(TextEditFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        if (fragment.fontPanel == null || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams fontParams = fragment.fontPanel.getLayoutParams();
        fontParams.height = height;
        fragment.fontPanel.setLayoutParams(fontParams);
        ViewGroup.LayoutParams adjustParams = fragment.colorAdjustPanel.getLayoutParams();
        adjustParams.height = height;
        fragment.colorAdjustPanel.setLayoutParams(adjustParams);
    }
}
