/*
 * Immutable pair of a position index and a resource ID, shaped like FrameItem.
 */
package app.edit;

public final class FrameSlot {
    public final int index;
    public final int resourceId;

    public FrameSlot(int index, int resourceId) {
        this.index = index;
        this.resourceId = resourceId;
    }
}
