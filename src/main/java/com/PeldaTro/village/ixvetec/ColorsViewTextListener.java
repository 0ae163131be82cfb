/*
 * An empty implementation of the text dialog callback, set on ColorsView's text dialog.
 */
package com.PeldaTro.village.ixvetec;

import app.cutout.ColorsTextDialog;

public final class ColorsViewTextListener implements ColorsTextDialog.ColorsTextCallback
{
}
