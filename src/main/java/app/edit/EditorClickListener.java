/*
 * Holds the FrameTabFragment2 that background taps and ad timers act on.
 */
package app.edit;

public final class EditorClickListener implements BackgroundAdapter.OnItemClickListener {

    public final FrameTabFragment2 fragment;

    public EditorClickListener(FrameTabFragment2 frameTabFragment2) {
        this.fragment = frameTabFragment2;
    }
}
