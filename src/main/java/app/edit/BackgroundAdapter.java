package app.edit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.R;
import com.google.android.gms.internal.ads.a42;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the background picker grid. Every fifth position is locked until it is in
 * AppState.selectedIds, and the adapter itself handles clicks on every item view.
 */
public final class BackgroundAdapter extends RecyclerView.e_2 implements View.OnClickListener {

    public final List<Object> items;
    public OnItemClickListener clickListener = null;


    public BackgroundAdapter(androidx.fragment.app.r_2 context, RecyclerView recyclerView, ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        // The list is stored as passed, not copied. Every element must be a FrameItem because
        // binding casts it.
        this.items = items;
        // If the adapter is used with a StaggeredGridLayoutManager
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {

            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView
                    .getLayoutManager();
            // This listener is added only if the layout manager is already staggered when the
            // adapter is built. A manager set later gets none.
            StaggeredScrollListener3 mOnScrollListener = new StaggeredScrollListener3(this, layoutManager);

            recyclerView.h(mOnScrollListener);
        }

        recyclerView.h(new IdleScrollListener(this));
    }


    @Override
    public final RecyclerView.a0_2 m(RecyclerView parent) {
        View itemView = a42.c(parent, R.layout.landgallery, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        // All item views share this adapter as their click listener, so onClick must work out the
        // item from the view itself.
        itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public final void j(RecyclerView.a0_2 holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FrameItem item = (FrameItem) this.items.get(position);


        com.bumptech.glide.b_2.f(viewHolder.stickerView.getContext())
                .l(item.resourceId)
                .u(new ImageLoadCallback(viewHolder, item))
                .y(viewHolder.stickerView);

        int l;
        // Positions 0, 5, 10 and so on show the lock until unlocked. This rule must match the one
        // in onClick, or the icon and the behaviour will disagree.
        if (position % 5 == 0 && !AppState.selectedIds.contains(position)) {
            l = View.VISIBLE;
        } else {
            l = View.GONE;
        }
        viewHolder.lockView.setVisibility(l);
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final int c(int position) {
        // There is only one view type.
        return 0;
    }

    public static final class ViewHolder extends RecyclerView.a0_2 {
        public final ImageView stickerView;
        public final ImageView lockView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.stickerView = (ImageView) itemView.findViewById(R.id.item_sticker);
            this.lockView = (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

    @Override
    public void onClick(View v) {
        OnItemClickListener listener = this.clickListener;
        if (listener != null) {
            ((Integer) v.getTag()).intValue();
            // The lock test and the frame applied use the view's id, not its tag. The tag must
            // still be a non-null Integer, or the cast throws before anything runs.
            final int idx = v.getId();
            // Only an EditorClickListener may be set as clickListener, because any other type
            // fails this cast.
            EditorClickListener editorListener = (EditorClickListener) listener;
            FrameTabFragment2 fragment = editorListener.fragment;
            Dialog dialog;
            // every fifth item is locked until a rewarded ad was watched
            if (idx % 5 == 0 && !AppState.selectedIds.contains(idx)) {
                dialog = new Dialog(fragment.v());
                // 1 is Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                View yesButton = (RelativeLayout) DialogHelper.setMessage((TextView) androidx.recyclerview.widget.n.b(0,
                        dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", 17, dialog,
                        R.id.yes);
                View closeButton = (ImageView) dialog.findViewById(R.id.close);
                yesButton.setOnClickListener(new RewardAdClickListener2(editorListener, dialog, idx));
                closeButton.setOnClickListener(new AdNotLoadedClickListener(dialog));
            } else {
                // Each unlocked click is counted. The 2nd click and every 4th (4, 8, 12...) go
                // through the ad dialog; clicks 1, 3, 5, 6, 7 apply at once.
                int count = AppState.clickCount + 1;
                AppState.clickCount = count;
                if (count != 2 && count % 4 != 0) {
                    FrameTabFragment2.applyFrame(fragment, idx);
                    return;
                }
                dialog = new Dialog(fragment.v());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                androidx.fragment.app.n.k(0, dialog.getWindow(), dialog, false);
                // The pending timer is cancelled so two quick clicks cannot both reach onFinish.
                CountDownTimer countDownTimer = fragment.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                (fragment.countDownTimer = new AdCountDownTimer2(editorListener, dialog, idx)).start();
            }
            dialog.show();
        }
    }

    public interface OnItemClickListener {
    }
}
