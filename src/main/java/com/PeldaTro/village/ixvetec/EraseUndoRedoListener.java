/*
 * Keeps the eraser screen's undo and redo icons and their enabled flag in step with the
 * canUndo/canRedo pair it receives. Each constructor sets one host field and leaves the other
 * null. Every call then branches on which host is present to pick the buttons and the UI-thread
 * helper that applies the change.
 */
package com.PeldaTro.village.ixvetec;

import android.widget.ImageView;

/**
 * Told by BrushView whether undo and redo are possible; switches the eraser's undo and redo icons
 * through the host's UI-thread helper.
 */
public final class EraseUndoRedoListener {
    public final StickerEraseActivity activity;
    public final StickerEraseActivity1 activity1;

    public EraseUndoRedoListener(StickerEraseActivity activity) {
        this.activity = activity;
        this.activity1 = null;
    }

    public EraseUndoRedoListener(StickerEraseActivity1 activity1) {
        this.activity = null;
        this.activity1 = activity1;
    }

    public final void onUndoRedoChanged(boolean canUndo, boolean canRedo) {
        // Each button gets its active icon when its flag is true and its off icon otherwise, and
        // the flag is passed on as the enabled state.
        update(activity != null ? activity.undoButton : activity1.undoButton, canUndo ? R.drawable.ic_undo : R.drawable.ic_undo_off, canUndo);
        update(activity != null ? activity.redoButton : activity1.redoButton, canRedo ? R.drawable.ic_redo : R.drawable.ic_redo_off, canRedo);
    }

    private void update(ImageView view, int resId, boolean enabled) {
        if (activity != null) {
            activity.updateImageAsync(view, resId, enabled);
        } else {
            activity1.setImageOnUiThread(view, resId, enabled);
        }
    }
}
