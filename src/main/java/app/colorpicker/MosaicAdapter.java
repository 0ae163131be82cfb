/*
 * Offers four styles: a blur, and block mosaics at 12, 24 and 48 pixels. A pick hands the style to
 * MosaicFragment's mosaicView and computes a new copy of its sourceBitmap, either blurred through
 * PhotoEffects or blocked through MosaicView.mosaicCopy. It shows that copy in backgroundView and
 * recycles the copy it replaces. The listener must be a MosaicFragment whose blurredBitmap is
 * already set.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.views.MosaicView;

import java.util.ArrayList;

import app.editor.PhotoEffects;
import app.mirror.MosaicFragment;

/**
 * The mosaic styles: what the brush reveals under MosaicFragment's photo (a blurred copy or a
 * copy made of blocks). Picking one rebuilds the copy behind the photo.
 */
public final class MosaicAdapter extends SwatchAdapter {
    public interface MosaicListener {
    }

    /** A style: its swatch picture, the block size in pixels, and the type (BLUR or BLOCKS). */
    public static final class MosaicItem {
        /**
         * blockSize is 0 for the BLUR item, where it is not read.
         */
        public static final int BLOCKS = 0, BLUR = 1;
        public final int drawableRes;
        public final int blockSize;
        public final int type;

        public MosaicItem(int drawableRes, int blockSize, int type) {
            this.drawableRes = drawableRes;
            this.blockSize = blockSize;
            this.type = type;
        }
    }

    public final Context context;
    public final MosaicListener listener;
    public final ArrayList<MosaicItem> items = new ArrayList<>();

    public MosaicAdapter(Context context, MosaicListener listener) {
        this.context = context;
        this.listener = listener;
        // The blur style comes first, so with selectedPosition at its default of 0 it starts
        // marked.
        items.add(new MosaicItem(R.drawable.background_blur, 0, MosaicItem.BLUR));
        items.add(new MosaicItem(R.drawable.ic_mosaic, 12, MosaicItem.BLOCKS));
        items.add(new MosaicItem(R.drawable.ic_mosaic, 24, MosaicItem.BLOCKS));
        items.add(new MosaicItem(R.drawable.ic_mosaic, 48, MosaicItem.BLOCKS));
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        MosaicItem item = items.get(position);
        holder.swatch.setBackgroundResource(item.drawableRes);
        // The blur swatch takes the string resource as its label, and block swatches show their
        // size, for example "24".
        holder.label.setText(item.type == MosaicItem.BLUR ? context.getString(R.string.blur) : String.valueOf(item.blockSize));
    }

    @Override
    public void onPick(int position) {
        MosaicFragment fragment = (MosaicFragment) listener;
        MosaicItem item = items.get(position);
        fragment.mosaicView.setMosaicItem(item);
        // Held so it is recycled only after backgroundView has switched to the new bitmap;
        // recycling it earlier would leave the view drawing a recycled bitmap.
        Bitmap old = fragment.blurredBitmap;
        fragment.blurredBitmap = item.type == MosaicItem.BLUR ? PhotoEffects.blur(fragment.sourceBitmap)
                : MosaicView.mosaicCopy(fragment.sourceBitmap, item.blockSize);
        fragment.backgroundView.setImageBitmap(fragment.blurredBitmap);
        // Frees the previous copy's pixels at once, so nothing may use that bitmap after this
        // line.
        old.recycle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
