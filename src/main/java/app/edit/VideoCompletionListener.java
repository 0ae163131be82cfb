/*
 * When playback finishes, returns the video player screen to its starting state. The play icon is
 * shown, the video is sought to 100 ms, the progress bar and time label are reset, and progress
 * updates are stopped.
 */
package app.edit;

import android.media.MediaPlayer;
import android.view.View;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.VideoPlayerActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity video;

    public VideoCompletionListener(VideoPlayerActivity video) {
        this.video = video;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.video.playButton.setImageResource(0);
        this.video.playButton.setImageResource(R.drawable.play);
        this.video.playButton.setVisibility(View.VISIBLE);
        this.video.videoView.seekTo(100);
        this.video.seekBar.setProgress(0);
        this.video.startTimeView.setText(this.video.emptyTime);
        this.video.handler.removeCallbacks(this.video.progressUpdater);
        // The flag is toggled rather than set, so this relies on playing being true when the video
        // completes.
        this.video.playing = !this.video.playing;
    }
}
