/*
 * Counts down 700 ms after the ad-loading dialog appears, then shows the fragment's interstitial
 * ad or, if none is loaded, closes the dialog at once. Both paths end by opening the chosen frame
 * through FrameTabFragment.selectFrame and requesting a new interstitial with loadInter. When an
 * ad exists, those two steps wait for the ad to be dismissed or to fail to show.
 */
package app.edit;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Timer behind the ad-loading dialog. When it finishes it shows the interstitial ad if one
 * is loaded, then opens the chosen item.
 */
public final class AdWaitTimer extends CountDownTimer {

    public final GalleryAdapterCallback owner;
    public final Dialog dialog;
    public final int itemId;

    public AdWaitTimer(GalleryAdapterCallback owner, Dialog dialog, int itemId) {
        // 700 ms total with 50 ms ticks; onTick is empty, so only onFinish has any effect.
        super(700L, 50L);
        this.owner = owner;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        FrameTabFragment fragment = owner.fragment;
        InterstitialAd interstitialAd = fragment.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(fragment.getActivity());
            dialog.cancel();
            // Selecting the frame and reloading the ad happen in this callback, after the ad
            // closes or fails.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    FrameTabFragment.selectFrame(owner.fragment, itemId);
                    owner.fragment.loadInter();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    FrameTabFragment.selectFrame(owner.fragment, itemId);
                    owner.fragment.loadInter();
                }
            });
        } else {
            // No ad is loaded, so the frame opens right away and another ad load starts.
            dialog.cancel();
            FrameTabFragment.selectFrame(owner.fragment, itemId);
            owner.fragment.loadInter();
        }
    }
}
