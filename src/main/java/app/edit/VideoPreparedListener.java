/*
 * Once the media is prepared, copies the video's length in milliseconds into the activity's
 * lastPosition and makes it the seek bar's maximum, so bar progress maps directly to a playback
 * position. It also shows emptyTime as the start label and the formatted duration as the end
 * label.
 */
package app.edit;

import android.media.MediaPlayer;
import android.net.ParseException;

import com.PeldaTro.village.ixvetec.VideoPlayerActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = this.activity.videoView.getDuration();
        VideoPlayerActivity videoPlayerActivity = this.activity;
        videoPlayerActivity.lastPosition = duration;
        videoPlayerActivity.seekBar.setMax(duration);
        this.activity.startTimeView.setText(this.activity.emptyTime);
        try {
            this.activity.endTimeView.setText("" + VideoPlayerActivity.formatDuration(this.activity.lastPosition));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
