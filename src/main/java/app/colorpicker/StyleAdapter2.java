package app.colorpicker;

import android.widget.ImageView;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.bumptech.glide.Glide;

/**
 * BgChangeActivity's background strip: item i shows the activity's wallImages[i]; a tap selects it
 * and reports onStyleSelect(position).
 */
public final class StyleAdapter2 extends StyleAdapter {
    public final BgChangeActivity activity;

    public StyleAdapter2(BgChangeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void loadThumbnail(ImageView image, int position) {
        Glide.with(activity).load(activity.wallImages[position]).into(image);
    }

    @Override
    public void report(int position) {
        listener.onStyleSelect(position);
    }
}
