package app.edit;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import ads.AdError;
import ads.RewardEarnedListener;
import rewarded.RewardedAd;

/**
 * Shows the rewarded ad for frameIndex. The frame opens only if the reward added frameIndex to
 * unlockedIds.
 */
public final class RewardAdClickListener implements View.OnClickListener {
    public final FrameClickHandler adapterHolder;
    public final Dialog dialog;
    public final int frameIndex;

    public RewardAdClickListener(FrameClickHandler frameClickHandler, Dialog dialog, int index) {
        adapterHolder = frameClickHandler;
        this.dialog = dialog;
        frameIndex = index;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        FrameClickHandler frameClickHandler = adapterHolder;
        RewardedAd rewardedAd = frameClickHandler.fragment.rewardedAd;
        androidx.fragment.app.r_2 activity = frameClickHandler.fragment.v();
        if (rewardedAd != null) {
            rewardedAd.show(activity, new RewardEarnedListener() {
                @Override
                public final void onRewardEarned() {
                    SharedGalleryState.unlockedIds.add(Integer.valueOf(frameIndex));
                }
            });
            adapterHolder.fragment.rewardedAd.setFullScreenContentCallback(new androidx.activity.result.c_2() {
                @Override
                public final void c() {
                    // rewardedAd is cleared before the reload starts, so a shown ad is never shown
                    // again.
                    RewardAdClickListener.this.adapterHolder.fragment.rewardedAd = null;
                    // Open the frame only if the reward was earned
                    if (SharedGalleryState.unlockedIds.contains(Integer.valueOf(frameIndex))) {
                        FrameGalleryFragment.selectFrame(RewardAdClickListener.this.adapterHolder.fragment, frameIndex);
                        FrameGalleryFragment.frameAdapter.d();
                    }
                    RewardAdClickListener.this.adapterHolder.fragment.loadRewardedAd();
                }

                @Override
                public final void e(AdError adError) {
                    // Clears the ad without starting a new load.
                    RewardAdClickListener.this.adapterHolder.fragment.rewardedAd = null;
                }

                @Override
                public final void h() {
                }
            });
            return;
        }
        // With no loaded ad, a toast is shown and a new load starts, so a later tap can succeed.
        Toast.makeText(activity, "No Internet", 0).show();
        adapterHolder.fragment.loadRewardedAd();
    }
}
