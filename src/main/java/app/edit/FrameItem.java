/*
 * Immutable pair of a frame's list position and its drawable resource ID.
 */
package app.edit;

public final class FrameItem {
    public final int index;
    public final int resourceId;
    public FrameItem(int index, int resourceId) {
        this.index = index;
        this.resourceId = resourceId;
    }
}
