/*
 * Delays frame selection in the frame gallery by a fixed countdown and then runs the interstitial
 * step. When the countdown ends, the timer reads the interstitial ad held by the owning
 * FrameGalleryFragment. If an ad is present, it shows the ad and defers selecting the frame to the
 * ad's dismiss or show-failure callback. If there is no ad, it cancels the dialog, selects the
 * frame and asks the fragment to load a new interstitial at once. Either path ends with the frame
 * at index selected and a reload requested.
 */
package app.edit;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.os.CountDownTimer;

public final class AdCountDownTimer extends CountDownTimer
{
    /**
     * Frame position handed to FrameGalleryFragment.selectFrame once the ad flow ends.
     */
    public final int index;
    /**
     * Dialog shown while the timer runs; it is cancelled in both branches of onFinish.
     */
    public final Dialog dialog;
    /**
     * Gives access to the fragment, which owns the interstitial ad and the frame selection.
     */
    public final GalleryItemCallback owner;

    public AdCountDownTimer(GalleryItemCallback owner, Dialog dialog, int index)
    {
        // Runs for 700 ms with a tick every 50 ms; onTick ignores the ticks, so only the finish at
        // about 0.7 s has an effect.
        super(700L, 50L);
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onFinish()
    {
        GalleryItemCallback callback = this.owner;
        FrameGalleryFragment frameGalleryFragment = callback.activity;
        InterstitialAd interstitialAd = frameGalleryFragment.interstitialAd;
        Dialog dialog = this.dialog;
        // With an ad, the frame is selected and the next ad is loaded when the ad is dismissed or
        // fails to show; the other callbacks do nothing.
        if (interstitialAd != null)
        {
            interstitialAd.show(frameGalleryFragment.getActivity());
            // The dialog is cancelled right after the show request, not when the ad closes.
            dialog.cancel();
            callback.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
            {
                @Override
                public final void onAdDismissedFullScreenContent()
                {
                    AdCountDownTimer timer = AdCountDownTimer.this;
                    FrameGalleryFragment.selectFrame(timer.owner.activity, timer.index);
                    timer.owner.activity.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError error)
                {
                    AdCountDownTimer timer = AdCountDownTimer.this;
                    FrameGalleryFragment.selectFrame(timer.owner.activity, timer.index);
                    timer.owner.activity.loadInterstitialAd();
                }

                @Override
                public final void onAdImpression()
                {
                }

                @Override
                public final void onAdShowedFullScreenContent()
                {
                }
            });
        }
        else
        {
            // With no ad there is nothing to wait for, so the dialog closes and the frame is
            // chosen at once.
            dialog.cancel();
            FrameGalleryFragment.selectFrame(callback.activity, this.index);
            callback.activity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long j)
    {
    }
}
