/*
 * Shows the loaded rewarded ad after the unlock dialog is confirmed. A frame whose reward was
 * earned is recorded, selected and refreshed in the gallery.
 */
package app.edit;

import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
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
        // The unlock dialog is closed before the ad, so it is not left behind the full-screen ad.
        this.dialog.cancel();
        GalleryAdapterCallback callback = this.owner;
        RewardedAd ad = callback.fragment.rewardedInterstitialAd;
        FragmentActivity activity = callback.fragment.getActivity();
        if (ad != null) {
            ad.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    // Recording the id here is what the dismiss callback later checks, so an ad
                    // closed early unlocks nothing.
                    SharedGalleryState.hiddenIds.add(Integer.valueOf(frameId));
                }
            });
            // The full-screen callback is attached after show is called on the same ad instance.
            this.owner.fragment.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError value) {
                    callback.fragment.rewardedInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // A rewarded ad can be shown only once, so the reference is cleared and a
                    // fresh load is requested below.
                    callback.fragment.rewardedInterstitialAd = null;
                    if (SharedGalleryState.hiddenIds.contains(Integer.valueOf(frameId))) {
                        FrameTabFragment.selectFrame(callback.fragment, frameId);
                        // Uses the static adapter so the gallery redraws its rows after the
                        // unlock.
                        FrameTabFragment.adapter.notifyDataSetChanged();
                    }
                    callback.fragment.loadRewardedAd();
                }

            });
        } else {
            // A null ad means nothing has loaded yet; the user sees a toast and another load is
            // started for the next try.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            callback.fragment.loadRewardedAd();
        }
    }
}
