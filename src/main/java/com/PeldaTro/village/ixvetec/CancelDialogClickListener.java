/*
 * Cancels the dialog given at construction whenever the view it is attached to is clicked.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
	public final Dialog						dialog;

	public CancelDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
