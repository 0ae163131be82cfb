/*
 * Pager adapter that supplies four sticker pages to the photo editor, one per asset folder: emoji,
 * cute, fruit and heart. Each page is created on demand by inflating a list layout, giving its
 * RecyclerView a six-column grid, and attaching a StickerAdapter built from a fixed list of asset
 * paths for that page. The page view itself serves as the pager's key object, which is how
 * isViewFromObject matches it and destroyItem removes it.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.StickerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import java.util.ArrayList;

public final class StickerPagerAdapter extends PagerAdapter {

    /**
     * Source of the contexts used for inflation and adapters, and passed to each StickerAdapter.
     */
    public final PhotoEditorActivity editor;

    public StickerPagerAdapter(PhotoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final int getCount() {
        // Fixed at four, matching the position branches in instantiateItem. Adding a page needs
        // both a higher count and a new branch; otherwise the new position shows an empty grid.
        return 4;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the key object.
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container; it is added explicitly at the end, once its
        // grid is set up.
        View inflate = LayoutInflater.from(editor.getBaseContext()).inflate(R.layout.sticker_list, null, false);
        // The layout must contain a RecyclerView with this id; otherwise findViewById returns null
        // and the next call fails.
        RecyclerView rv = inflate.findViewById(R.id.recycler_view_sticker);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // resizing itself.
        rv.setHasFixedSize(true);
        Context context = editor.getApplicationContext();
        // Six columns per row: 20 emoji fill three full rows plus two, and 28 cute stickers fill
        // four full rows plus four.
        rv.setLayoutManager(new GridLayoutManager(context, 6));
        // Page 0 is emoji, paths 01 through 20.
        if (position == 0) {
            Context applicationContext = editor.getApplicationContext();
            // Asset-relative paths with two-digit, zero-padded numbers. A new list is built each
            // time the page is created.
            ArrayList<String> stickerNames = new ArrayList();
                stickerNames.add("stickers/emoji/01.webp");
                stickerNames.add("stickers/emoji/02.webp");
                stickerNames.add("stickers/emoji/03.webp");
                stickerNames.add("stickers/emoji/04.webp");
                stickerNames.add("stickers/emoji/05.webp");
                stickerNames.add("stickers/emoji/06.webp");
                stickerNames.add("stickers/emoji/07.webp");
                stickerNames.add("stickers/emoji/08.webp");
                stickerNames.add("stickers/emoji/09.webp");
                stickerNames.add("stickers/emoji/10.webp");
                stickerNames.add("stickers/emoji/11.webp");
                stickerNames.add("stickers/emoji/12.webp");
                stickerNames.add("stickers/emoji/13.webp");
                stickerNames.add("stickers/emoji/14.webp");
                stickerNames.add("stickers/emoji/15.webp");
                stickerNames.add("stickers/emoji/16.webp");
                stickerNames.add("stickers/emoji/17.webp");
                stickerNames.add("stickers/emoji/18.webp");
                stickerNames.add("stickers/emoji/19.webp");
                stickerNames.add("stickers/emoji/20.webp");
            // The adapter gets the application context, this page's path list and the editor.
            StickerAdapter stickerAdapter = new StickerAdapter(applicationContext, stickerNames, editor);
            rv.setAdapter(stickerAdapter);

        } else if (position == 1) {
            // Page 1 is cute, paths 01 through 28.
            Context applicationContext = editor.getApplicationContext();
            ArrayList<String> stickerNames = new ArrayList();
                stickerNames.add("stickers/cute/01.webp");
                stickerNames.add("stickers/cute/02.webp");
                stickerNames.add("stickers/cute/03.webp");
                stickerNames.add("stickers/cute/04.webp");
                stickerNames.add("stickers/cute/05.webp");
                stickerNames.add("stickers/cute/06.webp");
                stickerNames.add("stickers/cute/07.webp");
                stickerNames.add("stickers/cute/08.webp");
                stickerNames.add("stickers/cute/09.webp");
                stickerNames.add("stickers/cute/10.webp");
                stickerNames.add("stickers/cute/11.webp");
                stickerNames.add("stickers/cute/12.webp");
                stickerNames.add("stickers/cute/13.webp");
                stickerNames.add("stickers/cute/14.webp");
                stickerNames.add("stickers/cute/15.webp");
                stickerNames.add("stickers/cute/16.webp");
                stickerNames.add("stickers/cute/17.webp");
                stickerNames.add("stickers/cute/18.webp");
                stickerNames.add("stickers/cute/19.webp");
                stickerNames.add("stickers/cute/20.webp");
                stickerNames.add("stickers/cute/21.webp");
                stickerNames.add("stickers/cute/22.webp");
                stickerNames.add("stickers/cute/23.webp");
                stickerNames.add("stickers/cute/24.webp");
                stickerNames.add("stickers/cute/25.webp");
                stickerNames.add("stickers/cute/26.webp");
                stickerNames.add("stickers/cute/27.webp");
                stickerNames.add("stickers/cute/28.webp");
            StickerAdapter stickerAdapter = new StickerAdapter(applicationContext, stickerNames, editor);
            rv.setAdapter(stickerAdapter);

        } else if (position == 2) {
            // Page 2 is fruit, paths 01 through 27.
            Context applicationContext = editor.getApplicationContext();
            ArrayList<String> stickerNames = new ArrayList();
                stickerNames.add("stickers/fruit/01.webp");
                stickerNames.add("stickers/fruit/02.webp");
                stickerNames.add("stickers/fruit/03.webp");
                stickerNames.add("stickers/fruit/04.webp");
                stickerNames.add("stickers/fruit/05.webp");
                stickerNames.add("stickers/fruit/06.webp");
                stickerNames.add("stickers/fruit/07.webp");
                stickerNames.add("stickers/fruit/08.webp");
                stickerNames.add("stickers/fruit/09.webp");
                stickerNames.add("stickers/fruit/10.webp");
                stickerNames.add("stickers/fruit/11.webp");
                stickerNames.add("stickers/fruit/12.webp");
                stickerNames.add("stickers/fruit/13.webp");
                stickerNames.add("stickers/fruit/14.webp");
                stickerNames.add("stickers/fruit/15.webp");
                stickerNames.add("stickers/fruit/16.webp");
                stickerNames.add("stickers/fruit/17.webp");
                stickerNames.add("stickers/fruit/18.webp");
                stickerNames.add("stickers/fruit/19.webp");
                stickerNames.add("stickers/fruit/20.webp");
                stickerNames.add("stickers/fruit/21.webp");
                stickerNames.add("stickers/fruit/22.webp");
                stickerNames.add("stickers/fruit/23.webp");
                stickerNames.add("stickers/fruit/24.webp");
                stickerNames.add("stickers/fruit/25.webp");
                stickerNames.add("stickers/fruit/26.webp");
                stickerNames.add("stickers/fruit/27.webp");
            StickerAdapter stickerAdapter = new StickerAdapter(applicationContext, stickerNames, editor);
            rv.setAdapter(stickerAdapter);

        } else if (position == 3) {
            // Page 3 is heart, paths 01 through 24.
            Context applicationContext = editor.getApplicationContext();
            ArrayList<String> stickerNames = new ArrayList();
                stickerNames.add("stickers/heart/01.webp");
                stickerNames.add("stickers/heart/02.webp");
                stickerNames.add("stickers/heart/03.webp");
                stickerNames.add("stickers/heart/04.webp");
                stickerNames.add("stickers/heart/05.webp");
                stickerNames.add("stickers/heart/06.webp");
                stickerNames.add("stickers/heart/07.webp");
                stickerNames.add("stickers/heart/08.webp");
                stickerNames.add("stickers/heart/09.webp");
                stickerNames.add("stickers/heart/10.webp");
                stickerNames.add("stickers/heart/11.webp");
                stickerNames.add("stickers/heart/12.webp");
                stickerNames.add("stickers/heart/13.webp");
                stickerNames.add("stickers/heart/14.webp");
                stickerNames.add("stickers/heart/15.webp");
                stickerNames.add("stickers/heart/16.webp");
                stickerNames.add("stickers/heart/17.webp");
                stickerNames.add("stickers/heart/18.webp");
                stickerNames.add("stickers/heart/19.webp");
                stickerNames.add("stickers/heart/20.webp");
                stickerNames.add("stickers/heart/21.webp");
                stickerNames.add("stickers/heart/22.webp");
                stickerNames.add("stickers/heart/23.webp");
                stickerNames.add("stickers/heart/24.webp");
            StickerAdapter stickerAdapter = new StickerAdapter(applicationContext, stickerNames, editor);
            rv.setAdapter(stickerAdapter);
        }
        // PagerAdapter requires instantiateItem to add the page to the container itself; without
        // this the page would not appear.
        container.addView(inflate);
        // Returned as the key object that is later passed to isViewFromObject and destroyItem.
        return inflate;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be cast and removed directly, undoing the
        // addView in instantiateItem.
        container.removeView((View) object);
    }
}
