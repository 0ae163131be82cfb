/*
 * Plays one video file, whose path arrives in the "video_path" intent extra, with a play/pause
 * button, a seek bar and an elapsed-time label. Seek bar progress is in milliseconds of playback:
 * while playing, progressUpdater copies the video position into it every 200 ms, and a user drag
 * seeks the video to the dragged value. playClickListener keeps the playing flag and the handler's
 * pending progressUpdater in step by starting or stopping both together. Share, delete, back,
 * frame taps, preparation and completion go to separate listener classes that receive this
 * activity.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.edit.ShareClickListener;
import app.edit.DeleteClickListener;
import app.edit.NavClickListener;
import app.edit.ActionClickListener;
import app.edit.VideoPreparedListener;
import app.edit.VideoCompletionListener;
import base.BaseActivity;
import config.AppConfig;
import androidx.core.content.res.ResourcesCompat;

public class VideoPlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener
{
    public PopupWindow popupWindow;
    public ImageView backButton;
    public ImageView playButton;
    public LinearLayout controlsLayout;
    public VideoView videoView;
    public SeekBar seekBar;
    public FrameLayout frameLayout;
    public static final int INITIAL_POSITION = 0;
    /**
     * progressUpdater compares this with the current position, and it is shown while paused. It
     * starts at 0, and this class never assigns it.
     */
    public int lastPosition = INITIAL_POSITION;
    public TextView startTimeView;
    public TextView endTimeView;
    public final Handler handler = new Handler();
    public RelativeLayout mainLayout;
    /**
     * Flipped in this class only at the end of each play-button tap.
     */
    public boolean playing = false;
    public String videoPath;

    public TextView labelView;
    public TextView infoView;


    /**
     * Same text that formatDuration gives for 0 ms.
     */
    public final String emptyTime = "00:00";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int type = AppConfig.BACK_TO_HOME;
        // CLEAR_TOP removes activities above an existing Getphoto, and NO_HISTORY keeps the new
        // one out of the back stack once the user leaves it.
        Intent intent = new Intent(getApplicationContext(), Getphoto.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_video);

        mainLayout = findViewById(R.id.main);
        RelativeLayout header = findViewById(R.id.header);
        backButton = findViewById(R.id.btn_back1);
        videoView = findViewById(R.id.video111);
        frameLayout=findViewById(R.id.frame1);
        seekBar = findViewById(R.id.videoSeek);
        seekBar.setOnSeekBarChangeListener(this);
        // The seek bar starts disabled, and nothing in this class enables it.
        seekBar.setEnabled(false);

        Resources resources = getResources();
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.drawable.shipbar_round, null)).getBitmap();
        // Scales the thumb to 40 px on a 1080 px-wide screen and in proportion elsewhere.
        // Multiplying before dividing stops integer division from truncating to 0; for example, a
        // 720 px width gives 28800 / 1080 = 26 px.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 40 * getResources().getDisplayMetrics().widthPixels / 1080, 40 * getResources().getDisplayMetrics().widthPixels / 1080, true));
        seekBar.setThumb(drawable);
        startTimeView = findViewById(R.id.tvStartVideo);
        endTimeView = findViewById(R.id.tvEndVideo);
        playButton = findViewById(R.id.btnPlayVideo);
        ImageView btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new ShareClickListener(0, this));
        ImageView btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new DeleteClickListener(this));

        backButton.setOnClickListener(new NavClickListener(this,0));
        MediaController mediaController = new MediaController(this);

        // The launching intent must carry extras containing "video_path", because getExtras
        // returns null otherwise and the next call would fail.
        Bundle extras = getIntent().getExtras();
        String k= "video_path";
        videoPath = extras.getString(k);

        videoView.setVideoPath(videoPath);

        // Moves playback to 100 ms; onResume repeats this every time the screen returns.
        videoView.seekTo(100);

        // Reads the video's width and height from its metadata; an IOException while reading is
        // only printed.
        try (MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever()) {
            metaRetriever.setDataSource(videoPath);
            int width = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        frameLayout.setOnClickListener(new ActionClickListener(this,0));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        playButton.setOnClickListener(playClickListener);



    }

    public final View.OnClickListener playClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Log.e("","play status "+playing);
            if (!playing)
            {
                // Playback resumes from the seek bar's value, so a drag made while paused decides
                // where it restarts.
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
                // The first progress update runs 200 ms after start, and the runnable then reposts
                // itself.
                handler.postDelayed(progressUpdater, 200);
                videoView.setVisibility(View.VISIBLE);

                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(0);
                playButton.setImageResource(R.drawable.pause2);

            } else {
                videoView.pause();
                // Removing the pending runnable stops progress updates while paused.
                handler.removeCallbacks(progressUpdater);

                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(0);
                playButton.setImageResource(R.drawable.play);


            }
            // The flag flips after either branch, so the next tap takes the other branch.
            playing = !playing;
        }};

    /**
     * Prints whole minutes, then the leftover seconds: 125000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". From 100 minutes on, the minute field grows past two digits.
     */
    public static String formatDuration(long duration) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run()
        {
            // Polls only while the VideoView reports playing. A paused or finished video falls to
            // the else branch, which shows lastPosition and stops polling.
            if (videoView.isPlaying())
            {
                int time = videoView.getCurrentPosition();
                seekBar.setProgress(time);
                try
                {
                    startTimeView.setText("" + formatDuration(time));
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // Reposts while the position differs from lastPosition; a position equal to it
                // resets the bar and label to zero and stops.
                if (time != lastPosition)
                {
                    handler.postDelayed(this, 200);
                    return;
                } else
                {
                    seekBar.setProgress(INITIAL_POSITION);
                    startTimeView.setText(emptyTime);
                }
            } else
            {

                seekBar.setProgress(lastPosition);
                try
                {
                    startTimeView.setText("" + formatDuration(lastPosition));
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            // Drops any queued copy of this runnable, so it won't run again until the play button
            // posts it.
            handler.removeCallbacks(this);
        }
    };




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user drags seek. Progress set by progressUpdater arrives with fromUser false, so it
        // never seeks the video back to where it already is.
        if (fromUser)
        {
            videoView.seekTo(progress);
            try
            {
                startTimeView.setText("" + formatDuration(progress));
            } catch (ParseException e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(100);
    }

}
