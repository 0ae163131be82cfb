package app.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class StickerThumbLoadCallback implements w4.e_2<Drawable> {
    public final StickerGalleryAdapter.StickerViewHolder holder;
    public final FrameItem item;

    public StickerThumbLoadCallback(StickerGalleryAdapter.StickerViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void c() {
    }

    /**
     * Shows the image and tags the cell with the item's resource id and index; the adapter's
     * onClick reads both back.
     */
    @Override
    public void b(Object drawable) {
        this.holder.image.setVisibility(View.VISIBLE);
        this.holder.itemView.setTag(this.item.resourceId);
        this.holder.itemView.setId(this.item.index);
    }
}
