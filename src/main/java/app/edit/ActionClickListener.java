/*
 * Click handler that does one of two things on its host activity, chosen by the action code fixed
 * at construction. Code 0 toggles play and pause on a VideoPlayerActivity. Any other code opens a
 * non-cancelable ad-loading dialog on a PhotoEditorActivity and starts a fresh countdown timer.
 * The host must be the type that its action casts to, or onClick throws ClassCastException.
 */
package app.edit;

import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.VideoPlayerActivity;
import com.PeldaTro.village.ixvetec.activities.AdWaitCountdownTimer;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import base.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    // selects which host action this listener performs
    public final int action;
    public final BaseActivity host;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseActivity obj = this.host;
        switch (i) {
            case 0: {
                // toggles video playback and the play/pause icon
                VideoPlayerActivity activity = (VideoPlayerActivity) obj;
                boolean playing = activity.playing;
                Handler handler = activity.handler;
                Runnable runnable = activity.progressUpdater;
                ImageView button;
                int iconRes;
                if (!playing) {
                    // Seeking to the seek bar's progress first makes playback resume from wherever
                    // the bar was left or dragged.
                    activity.videoView.seekTo(activity.seekBar.getProgress());
                    activity.videoView.start();
                    // progressUpdater first runs 200 ms after start, and the pause branch removes
                    // it so progress updates stop.
                    handler.postDelayed(runnable, 200L);
                    activity.videoView.setVisibility(0);
                    activity.playButton.setVisibility(0);
                    activity.playButton.setImageResource(0);
                    button = activity.playButton;
                    iconRes = R.drawable.pause2;
                } else {
                    activity.videoView.pause();
                    handler.removeCallbacks(runnable);
                    activity.playButton.setVisibility(0);
                    activity.playButton.setImageResource(0);
                    button = activity.playButton;
                    iconRes = R.drawable.play;
                }
                button.setImageResource(iconRes);
                // XOR flips the flag only after the views change, so the test above always reads
                // the state from before this click.
                activity.playing ^= true;
                return;
            }
            default: {
                // shows the ad loading dialog and restarts its timer
                PhotoEditorActivity activity = (PhotoEditorActivity) obj;
                Dialog dialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Back presses and outside taps cannot close it, so closing is left to code
                // holding the dialog, which here is passed to the timer.
                dialog.setCancelable(false);
                CountDownTimer adTimer = activity.adTimer;
                // Cancelling any running timer before replacing it keeps one countdown per
                // activity, even when the button is tapped repeatedly.
                if (adTimer != null) {
                    adTimer.cancel();
                }
                (activity.adTimer = new AdWaitCountdownTimer(activity, activity.adTimerDuration, dialog)).start();
                dialog.show();
                return;
            }
        }
    }

    public ActionClickListener(BaseActivity activity, int i) {
        this.action = i;
        this.host = activity;
    }
}
