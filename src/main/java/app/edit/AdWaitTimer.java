package app.edit;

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
        // 700 ms in total with 50 ms ticks; only onFinish does work.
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
        v5.a_2 interstitialAd = fragment.interstitialAd;
        // With an ad loaded, the item opens only from method c of the callback below. Without one
        // it opens at once. Both paths then call loadInterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.e(fragment.v());
            dialog.cancel();
            interstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public void e(l5.a_2 adError) {
                }

                @Override
                public void f() {
                }

                @Override
                public void h() {
                }

                @Override
                public void c() {
                    FrameTabFragment.openFrame(owner.fragment, itemId);
                    owner.fragment.loadInterstitialAd();
                }
            });
        } else {
            dialog.cancel();
            FrameTabFragment.openFrame(owner.fragment, itemId);
            owner.fragment.loadInterstitialAd();
        }
    }
}
