package app.edit;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Starts the rewarded-ad unlock for the wall at wallIndex. The dialog is cancelled first on every
 * path.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ResultHolder parent;
    public final int wallIndex;

    public WatchAdClickListener(ResultHolder resultHolder, Dialog dialog, int i) {
        this.parent = resultHolder;
        this.dialog = dialog;
        this.wallIndex = i;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ResultHolder resultHolder = this.parent;
        c6.b_2 rewardedAd = resultHolder.owner.rewardedAd;
        final FragmentActivity activity = resultHolder.owner.v();
        if (rewardedAd != null) {
            // a() adds wallIndex to unlockedIds, and that entry is what lets c() open the
            // wallpaper.
            rewardedAd.d(activity, new l5.l_2() {
                @Override
                public final void a() {
                    SharedGalleryState.unlockedIds.add(Integer.valueOf(WatchAdClickListener.this.wallIndex));
                }
            });
            resultHolder.owner.rewardedAd.c(new androidx.activity.result.c_2() {
                @Override
                public final void c() {
                    WatchAdClickListener.this.parent.owner.rewardedAd = null;
                    if (SharedGalleryState.unlockedIds.contains(WatchAdClickListener.this.wallIndex)) {
                        WallsFragment.openWallpaper(WatchAdClickListener.this.parent.owner, WatchAdClickListener.this.wallIndex);
                        WallsFragment.galleryAdapter.d();
                    }
                    WatchAdClickListener.this.parent.owner.loadRewardedAd();
                }

                @Override
                public final void h() {
                }

                @Override
                public final void e(l5.a_2 adError) {
                    WatchAdClickListener.this.parent.owner.rewardedAd = null;
                }
            });
            return;
        }
        // With no ad loaded, shows a toast and starts a new load so a later tap can succeed.
        Toast.makeText(activity, "No Internet", 0).show();
        resultHolder.owner.loadRewardedAd();
    }
}
