/*
 * Builds an ACTION_SEND intent carrying the current page's image file as a file URI and opens the
 * system chooser with it.
 */
package p2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.PeldaTro.village.ixvetec.activity.FullViewActivity;

/**
 * Sends the image of the current page to an app the user chooses.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public ShareClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // PageChangeListener keeps position on the page shown, so this shares the image on screen.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.imageFiles.get(activity.position)));
        activity.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
