/*
 * Runs a 700 ms countdown while a loading dialog is shown, then either shows the fragment's
 * interstitial ad or applies the chosen frame directly. BackgroundAdapter creates it with the
 * click listener, the dialog and the tapped item index, stores it in the fragment's countDownTimer
 * and starts it. If that timer is cancelled before it finishes, onFinish never runs and this timer
 * never applies its frame.
 */
package app.edit;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.os.CountDownTimer;

public final class AdCountDownTimer2 extends CountDownTimer {

    /**
     * Item index handed to FrameTabFragment2.applyFrame, either from the ad callback or directly
     * when no ad is loaded.
     */
    public final int frameIndex;

    public final EditorClickListener clickListener;

    public final Dialog dialog;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public AdCountDownTimer2(EditorClickListener clickListener, Dialog dialog, int idx) {
        // 700 ms total with 50 ms ticks; onTick does nothing, so only the total delay matters.
        super(700, 50);
        this.clickListener = clickListener;
        this.dialog = dialog;
        this.frameIndex = idx;
    }

    @Override
    public final void onFinish() {
        // With an ad loaded, the frame is applied only from the dismiss or show-failure callback. Without one, it is
        // applied at once. Either path then asks for a new interstitial.
        if (this.clickListener.fragment.interstitialAd != null) {
            this.clickListener.fragment.interstitialAd.show(this.clickListener.fragment.getActivity());
            // The loading dialog is closed as soon as the ad is asked to show.
            this.dialog.cancel();
            // The callback is attached after show(); the frame is applied and a new ad loaded only
            // when the ad later reports dismissal or a show failure.
            this.clickListener.fragment.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    FrameTabFragment2.applyFrame(AdCountDownTimer2.this.clickListener.fragment, AdCountDownTimer2.this.frameIndex);
                    AdCountDownTimer2.this.clickListener.fragment.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    FrameTabFragment2.applyFrame(AdCountDownTimer2.this.clickListener.fragment, AdCountDownTimer2.this.frameIndex);
                    AdCountDownTimer2.this.clickListener.fragment.loadInterstitialAd();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            // Returning here skips the direct path below, so the frame is applied once, from the
            // callback.
            return;
        }
        this.dialog.cancel();
        FrameTabFragment2.applyFrame(this.clickListener.fragment, this.frameIndex);
        this.clickListener.fragment.loadInterstitialAd();
    }
}
