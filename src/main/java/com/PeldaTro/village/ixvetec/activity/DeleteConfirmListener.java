/*
 * Asks for confirmation before deleting the image shown in the full-screen pager. The yes button
 * deletes the file on disk and, only if that succeeds, drops it from the activity's list. The no
 * button cancels the dialog.
 */
package com.PeldaTro.village.ixvetec.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.PeldaTro.village.ixvetec.R;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final FullViewActivity activity;
    public DeleteConfirmListener(FullViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity.activity);
        alertBuilder.setPositiveButton(this.activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is read when yes is pressed, not when the dialog opened, and a
                // failed delete leaves the list and pager unchanged.
                if (activity.imageFiles.get(activity.position).delete()) {
                    activity.removeFile(activity.position);
                }
            }
        });
        alertBuilder.setNegativeButton(activity.getResources().getString(R.string.no), new CancelClickListener());
        AlertDialog alert = alertBuilder.create();
        alert.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_dlt));
        alert.show();
    }
}
