/*
 * Shares the video at the activity's videoPath: each click builds a send intent typed as any
 * video, with the file's URI as the stream, and lets the user pick the receiving app in the system
 * chooser.
 */
package app.edit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.PeldaTro.village.ixvetec.VideoPlayerActivity;

import java.io.File;

/**
 * Share button of VideoPlayerActivity (action 0): sends the played video file to an app the user
 * chooses.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerActivity activity;

    public ShareClickListener(int action, VideoPlayerActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.videoPath)));
        // Lets the chosen app read the URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share video"));
    }
}
