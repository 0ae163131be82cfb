package app.edit;

import app.cutout.EditableView;

import com.PeldaTro.village.ixvetec.ColorsView1;

/**
 * Holds the colors view and the editable view; no listener method is overridden here.
 */
public final class ColorsViewListener implements EditableView.OperationListener {
    public final EditableView colorsListener;
    public final ColorsView1 view;

    public ColorsViewListener(ColorsView1 colorsView, EditableView editableView) {
        view = colorsView;
        colorsListener = editableView;
    }
}
