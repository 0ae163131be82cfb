package app.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class GlideImageCallback implements w4.e_2<Drawable>
{
    public final FrameAdapter.FrameViewHolder holder;
    public final FrameItem item;

    @Override
    public final void c()
    {
    }

    @Override
    public final void b(Object obj)
    {
        // The loaded drawable is not used here; only the holder's views change.
        Drawable drawable = (Drawable) obj;
        FrameAdapter.FrameViewHolder viewHolder = this.holder;
        viewHolder.stickerView.setVisibility(View.VISIBLE);
        FrameItem item = this.item;
        Integer num = item.resourceId;
        View view = viewHolder.h;
        // The Integer resource id becomes the tag and the item index becomes the view id. The item
        // view carries neither until this callback runs.
        view.setTag(num);
       view.setId(item.index);
    }

    public GlideImageCallback(FrameAdapter.FrameViewHolder frameViewHolder, FrameItem item)
    {
        this.holder = frameViewHolder;
        this.item = item;
    }
}
