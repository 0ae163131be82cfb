package com.PeldaTro.village.ixvetec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.village.ixvetec.R;
import com.google.android.gms.internal.ads.a42;

import w1.ObservableListAdapter;

public final class StickerTabAdapter extends RecyclerTabLayout.a_2 {

    /**
     * This runs after super(viewPager) returns. The adapter is captured once, so a later adapter
     * swap is not seen here.
     */
    public final ObservableListAdapter stickerAdapter = k.getAdapter();
    public final Context context;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    /**
     * There is one tab per page of the sticker adapter.
     */
    @Override
    public final int a() {
        return this.stickerAdapter.getCount();
    }

    @Override
    public final RecyclerView.a0_2 m(RecyclerView parent) {
        View view = a42.c(parent, R.layout.item_tab_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public final void j(RecyclerView.a0_2 holder, int position) {
        ImageView iv = ((StickerViewHolder) holder).imageView;
        Drawable d;
        // Only positions 0 to 3 get an icon; any other position leaves a recycled view showing its
        // previous image.
        switch (position) {
            case 0:
                d = this.context.getDrawable(R.drawable.emoji);
                iv.setImageDrawable(d);
                break;
            case 1:
                d = this.context.getDrawable(R.drawable.cute);
                iv.setImageDrawable(d);
                break;
            case 2:
                d = this.context.getDrawable(R.drawable.fruit);
                iv.setImageDrawable(d);
                break;
            case 3:
                d = this.context.getDrawable(R.drawable.heart);
                iv.setImageDrawable(d);
        }

        // Selection is set first because the background choice reads isSelected.
        iv.setSelected(position == j);
        iv.setBackgroundResource(iv.isSelected() ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public final class StickerViewHolder extends RecyclerView.a0_2 {

        public final ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            // The listener is attached once per holder rather than on each bind, so c() is
            // evaluated at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StickerTabAdapter.this.k.setCurrentItem(c());
                }
            });
        }
    }
}
