/*
 * Supplies the tab strip for a sticker pager, with one tab per pager page. Each tab shows a
 * category icon and gets a highlighted background when it matches the indicator position. Tapping
 * a tab moves the pager to that page. The base RecyclerTabLayout adapter holds the pager reference
 * and the indicator position this class reads.
 */
package com.PeldaTro.village.ixvetec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.village.ixvetec.R;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

public final class StickerTabAdapter extends RecyclerTabLayout.Adapter<RecyclerView.ViewHolder> {

    /**
     * This initializer runs after super(viewPager) has stored the pager, so the pager must already
     * have its adapter. getItemCount asks it for the page count on every call.
     */
    public final PagerAdapter stickerAdapter = mViewPager.getAdapter();
    public final Context context;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.stickerAdapter.getCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iv = ((StickerViewHolder) holder).imageView;
        Drawable d;
        // Positions 0 to 3 get fixed icons, and any later position keeps whatever drawable the
        // recycled view last held.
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

        // Selection follows mIndicatorPosition from the base adapter, and the background is chosen
        // from that selected state.
        iv.setSelected(position == mIndicatorPosition);
        iv.setBackgroundResource(iv.isSelected() ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        /**
         * Looks up the icon view once so that every bind of this holder reuses it.
         */
        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            // The listener is attached once per holder rather than on each bind, so the position is
            // evaluated at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StickerTabAdapter.this.mViewPager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
