/*
 * Starts FullViewActivity and VideoPlayerActivity directly with the extras they read, since no tap
 * in the app reaches them. The full view gets three photos and is checked for paging, for sharing
 * the file shown and for deleting it after confirmation. The video player gets a file whose size
 * is registered with the metadata shadow. It is then driven through prepare, play, seek, pause and
 * completion, and finally through deletion back to home.
 */
package com.PeldaTro.village.ixvetec;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.PeldaTro.village.ixvetec.activity.FullViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two screens nothing in the app starts, started with their extras as the system would. */
public class HomeViewersTest extends JobTest {
    @Test
    public void fullViewSwipesSharesAndDeletesTheImageShown() throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            files.add(addPhoto("Kestrel", name));
        }
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra("ImageDataFile", files).putExtra("Position", 1);
        FullViewActivity view = Robolectric.buildActivity(FullViewActivity.class, start).setup().get();
        assertEquals(1, view.viewPager.getCurrentItem());
        view.viewPager.setCurrentItem(2);
        // Paging must update the activity's position field, which share and delete then act on.
        assertEquals(2, view.position);

        view.shareButton.performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream is the file URI of the page shown, c.png.
        assertEquals(Uri.fromFile(files.get(2)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        File shown = files.get(2);
        view.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown.exists());
        // Confirming removes both the file and its page, taking the adapter from three items to
        // two.
        assertEquals(2, view.adapter.getCount());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a 640x360 size for the path so MediaMetadataRetriever returns a width and height
     * for a file that holds PNG data, then starts the player with video_path as its extra.
     */
    static VideoPlayerActivity startVideo(File video) {
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_path", video.getPath());
        return Robolectric.buildActivity(VideoPlayerActivity.class, start).setup().get();
    }

    @Test
    public void videoPlaysAndPauses() throws Exception {
        File clip = addPhoto("Movies", "clip.mp4");
        VideoPlayerActivity player = startVideo(clip);
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(clip.getPath(), video.getVideoPath());
        // 75000 ms is 1 min 15 s, so the end label must read 01:15 and the seek bar's maximum be
        // 75000.
        video.setDuration(75000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals("01:15", player.endTimeView.getText().toString());
        assertEquals(75000, player.seekBar.getMax());

        player.playButton.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.pause2, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        player.videoView.seekTo(15000);
        // After a seek to 15000 ms, 200 ms of looper time must move the bar to 15000 and the start
        // label to 00:15.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(15000, player.seekBar.getProgress());
        assertEquals("00:15", player.startTimeView.getText().toString());

        player.playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.play, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        // A tap on the frame while paused must resume playback.
        player.findViewById(R.id.frame1).performClick();
        assertTrue(player.videoView.isPlaying());
        // Completion must clear playing and reset the start label to 00:00.
        video.getOnCompletionListener().onCompletion(null);
        assertFalse(player.playing);
        assertEquals("00:00", player.startTimeView.getText().toString());
    }

    @Test
    public void deletingTheVideoGoesHome() throws Exception {
        File clip = addPhoto("Movies", "clip.mp4");
        VideoPlayerActivity player = startVideo(clip);
        // Delete opens a popup whose button must remove the file, show a toast and start home.
        player.findViewById(R.id.btnDelete).performClick();
        ((TextView) player.popupWindow.getContentView().findViewById(R.id.button)).performClick();
        assertFalse(clip.exists());
        assertEquals("File is deleted!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Getphoto.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
