/*
 * Click handler on a dialog that offers a rewarded ad for one wallpaper index. It cancels the
 * dialog and then shows the fragment's loaded ad, and earning the reward adds wallIndex to
 * SharedGalleryState.unlockedIds. When the ad closes, the wallpaper opens if that index is
 * unlocked, the list is refreshed and another ad is requested. With no ad loaded it shows a "No
 * Internet" toast and starts a new load.
 */
package app.edit;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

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
        RewardedAd rewardedAd = resultHolder.owner.rewardedAd;
        final FragmentActivity activity = resultHolder.owner.getActivity();
        if (rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    SharedGalleryState.unlockedIds.add(Integer.valueOf(WatchAdClickListener.this.wallIndex));
                }
            });
            resultHolder.owner.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // A rewarded ad can be shown only once, so the field is cleared before the
                    // next ad is requested.
                    WatchAdClickListener.this.parent.owner.rewardedAd = null;
                    // If the ad closes before the reward is earned, the index is absent and
                    // nothing opens, but a new ad is still loaded.
                    if (SharedGalleryState.unlockedIds.contains(WatchAdClickListener.this.wallIndex)) {
                        WallsFragment.openWallpaper(WatchAdClickListener.this.parent.owner, WatchAdClickListener.this.wallIndex);
                        WallsFragment.galleryAdapter.notifyDataSetChanged();
                    }
                    WatchAdClickListener.this.parent.owner.loadRewardedAd();
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // There is no reload here, so the next click finds null, shows the toast and
                    // calls loadRewardedAd.
                    WatchAdClickListener.this.parent.owner.rewardedAd = null;
                }
            });
            return;
        }
        Toast.makeText(activity, "No Internet", 0).show();
        resultHolder.owner.loadRewardedAd();
    }
}
