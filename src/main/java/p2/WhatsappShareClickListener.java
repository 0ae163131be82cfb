/*
 * Sends the same share intent as the general button, but pinned to one app's package, so no
 * chooser appears.
 */
package p2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.activity.FullViewActivity;

/**
 * Sends the image of the current page straight to WhatsApp; a toast says so when it is not
 * installed.
 */
public final class WhatsappShareClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public WhatsappShareClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // With a package set, only that app's activities can match; if none is found,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.imageFiles.get(activity.position)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Catching it here turns a missing app into a short message instead of a crash.
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
