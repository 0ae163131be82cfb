/*
 * Implements TextInputDialog.TextCallback without adding members; landframes installs it as its
 * overlay dialog's callback.
 */
package com.PeldaTro.village.ixvetec;

import app.cutout.TextInputDialog;

public final class NoOpOverlayListener implements TextInputDialog.TextCallback {
    public NoOpOverlayListener() {
    }
}
