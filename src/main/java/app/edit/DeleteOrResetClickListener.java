/*
 * Click handler whose action depends on the mode: 0 deletes the video shown by a
 * VideoPlayerActivity and leaves that screen. Any other value switches a PhotoEditorActivity into
 * color-brush drawing with its palette reset to the first entry. The mode must match the activity
 * behind the BaseActivity reference, or the cast fails.
 */
package app.edit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.colorpicker.ColorAdapter;
import base.BaseActivity;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.VideoPlayerActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import androidx.core.content.ContextCompat;

import java.io.File;

public final class DeleteOrResetClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity target;

    public DeleteOrResetClickListener(BaseActivity target,int mode) {
        this.target = target;
        this.mode = mode;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                VideoPlayerActivity it = (VideoPlayerActivity) this.target;
                it.popupWindow.dismiss();
                // The boolean result of delete is not checked; the toast and the back press follow
                // either way.
                new File(it.videoPath).delete();
                Toast.makeText(it, "File is deleted!!!", Toast.LENGTH_SHORT).show();
                it.onBackPressed();
                break;
           default:
                PhotoEditorActivity phedit=(PhotoEditorActivity)this.target;
                phedit.colorRecyclerView.setVisibility(View.VISIBLE);
                // The adapter may be null, so the selection reset and the refresh are guarded,
                // while scrolling to position 0 runs regardless.
                ColorAdapter photoAdapter = (ColorAdapter) phedit.colorRecyclerView.getAdapter();
                if (photoAdapter != null) {
                    photoAdapter.selectedPosition = 0;
                }
                phedit.colorRecyclerView.scrollToPosition(0);
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
                phedit.colorLayout.setVisibility(View.VISIBLE);
                phedit.sizeLayout.setVisibility(View.VISIBLE);
                phedit.alternateLayout.setVisibility(View.GONE);
                // The second tab becomes the selected one, and the color and size panels are shown
                // while the alternate panel is hidden.
                phedit.firstTabIcon.setBackgroundResource(R.drawable.background_unslelected);
                phedit.secondTabIcon.setBackgroundResource(R.drawable.background_selected_color);
                ImageView imageView = phedit.firstTabIcon;
                Context context =phedit;
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.text_color));
                phedit.secondTabIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_color));
                phedit.editorController.brushView.setDrawMode(2);
                phedit.editorController.setDrawingEnabled(true);
                phedit.sizeSeekBar.setProgress(20);
                break;
        }
    }
}
