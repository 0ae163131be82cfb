package app.edit;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GalleryAdapterCallback owner;
    public final int frameId;

    public RewardClickListener(GalleryAdapterCallback owner, Dialog dialog, int frameId) {
        this.owner = owner;
        this.dialog = dialog;
        this.frameId = frameId;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes whether or not an ad is ready.
        this.dialog.cancel();
        GalleryAdapterCallback callback = this.owner;
        c6.b_2 ad = callback.fragment.rewardedInterstitialAd;
        androidx.fragment.app.r_2 activity = callback.fragment.v();
        if (ad != null) {
            // The reward callback only records the id. The dismiss callback below applies the
            // frame only if that id was recorded.
            ad.d(activity, new l5.l_2() {
                @Override
                public final void a() {
                    SharedGalleryState.unlockedIds.add(Integer.valueOf(frameId));
                }
            });
            this.owner.fragment.rewardedInterstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public void h() {
                }

                @Override
                public void e(l5.a_2 value) {
                    // Clearing the field marks that no ad is ready.
                    callback.fragment.rewardedInterstitialAd = null;
                }

                @Override
                public void c() {
                    callback.fragment.rewardedInterstitialAd = null;
                    if (SharedGalleryState.unlockedIds.contains(Integer.valueOf(frameId))) {
                        // The frame is applied and the list refreshed only after a reward was
                        // earned. A user who closes the ad early gets nothing.
                        FrameTabFragment.selectFrame(callback.fragment, frameId);
                        FrameTabFragment.adapter.d();
                    }
                    // Starts loading the next ad as soon as this one is dismissed.
                    callback.fragment.loadRewardedAd();
                }

            });
        } else {
            // With no ad ready, a new load starts so a later tap may find one.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            callback.fragment.loadRewardedAd();
        }
    }
}
