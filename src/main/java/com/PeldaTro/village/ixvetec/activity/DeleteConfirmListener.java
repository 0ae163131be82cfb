package com.PeldaTro.village.ixvetec.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;

import com.PeldaTro.village.ixvetec.R;

/**
 * Asks for confirmation before deleting the image on the current page.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final FullViewActivity activity;
    public DeleteConfirmListener(FullViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        b_2.a_2 alertBuilder = new b_2.a_2(this.activity.activity);
        AlertController.b_2 params = alertBuilder.a;
        params.f = this.activity.getResources().getString(R.string.yes);
        params.g = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is read when Yes is pressed. The list entry is removed only if the
                // file was deleted on disk; a failed delete changes nothing.
                if (activity.imageFiles.get(activity.position).delete()) {
                    activity.removeFile(activity.position);
                }
            }
        };
        params.h = activity.getResources().getString(R.string.no);
        params.i = new CancelClickListener();
        b_2 alert = alertBuilder.a();
        alert.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_dlt));
        alert.show();
    }
}
