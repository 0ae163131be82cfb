/*
 * An immutable pair of an integer index and a text label.
 */
package app.edit;

public final class IndexedLabel {
    public final int index;
    public final String label;

    public IndexedLabel(int idx, String txt) {
        this.index = idx;
        this.label = txt;
    }
}
