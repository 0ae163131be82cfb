/*
 * Click handler for a rewarded-ad prompt: it closes the dialog, shows the fragment's preloaded
 * rewarded ad if there is one, and unlocks the chosen frame. Earning the reward adds frameIndex to
 * SharedGalleryState.selectedIds; when the ad is dismissed, a frame found there is applied, the
 * grid is refreshed and a new ad load begins. Without a loaded ad it shows a toast and starts
 * loading one.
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

public final class RewardAdClickListener2 implements View.OnClickListener {
    public final EditorClickListener owner;
    public final Dialog dialog;
    public final int frameIndex;

    public RewardAdClickListener2(EditorClickListener owner, Dialog dialog, int frameIndex) {
        this.owner = owner;
        this.dialog = dialog;
        this.frameIndex = frameIndex;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        FrameTabFragment2 fragment = owner.fragment;
        RewardedAd rewardedAd = fragment.rewardedAd;
        FragmentActivity activity = fragment.getActivity();
        if (rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    // Only the index is recorded here, and the dismissal callback decides whether
                    // to apply the frame.
                    SharedGalleryState.selectedIds.add(Integer.valueOf(frameIndex));
                }
            });
            owner.fragment.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // The field is cleared so a shown ad is not shown again; the reload below
                    // fills it asynchronously.
                    owner.fragment.rewardedAd = null;
                    // If the ad was closed before the reward was earned, the index is absent and
                    // nothing is applied, but an index added by an earlier reward still counts.
                    if (SharedGalleryState.selectedIds.contains(frameIndex)) {
                        FrameTabFragment2.applyFrame(owner.fragment, frameIndex);
                        FrameTabFragment2.adapter.notifyDataSetChanged();
                    }
                    owner.fragment.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // After a failure to show, the ad is dropped with no reload started here, so
                    // rewardedAd stays null until loadRewardedAd runs again.
                    owner.fragment.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
        } else {
            // A missing ad is reported as no connection and a load is started, so a later click
            // may find an ad ready.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            owner.fragment.loadRewardedAd();
        }
    }
}
