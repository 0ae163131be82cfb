package app.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadCallback implements w4.e_2<Drawable> {
    public final BackgroundAdapter.ViewHolder holder;
    public final FrameItem item;

    @Override
    public final void b(Object drawable) {
        Drawable drawable2 = (Drawable) drawable;
        // The view keeps the frame's resource id as its tag and the frame index as its id, so both
        // can be read back from the view.
        holder.stickerView.setVisibility(View.VISIBLE);
        View view = holder.h;
        view.setTag(Integer.valueOf(item.resourceId));
        view.setId(item.index);
    }

    @Override
    public final void c() {
        // No-op
    }


    public ImageLoadCallback(BackgroundAdapter.ViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
    }
}
