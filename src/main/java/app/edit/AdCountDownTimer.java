package app.edit;

import android.app.Dialog;
import android.os.CountDownTimer;

public final class AdCountDownTimer extends CountDownTimer
{
    public final int index;
    public final Dialog dialog;
    public final GalleryItemCallback owner;

    public AdCountDownTimer(GalleryItemCallback owner, Dialog dialog, int index)
    {
        // Runs for 700 ms with 50 ms ticks. onTick is empty, so this only delays onFinish.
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
        v5.a_2 interstitialAd = frameGalleryFragment.interstitialAd;
        Dialog dialog = this.dialog;
        // With an ad, the frame is selected and the next ad is loaded only from c(); the other
        // callbacks do nothing.
        if (interstitialAd != null)
        {
            interstitialAd.e(frameGalleryFragment.v());
            dialog.cancel();
            callback.activity.interstitialAd.c(new androidx.activity.result.c_2()
            {
                @Override
                public final void c()
                {
                    AdCountDownTimer timer = AdCountDownTimer.this;
                    FrameGalleryFragment.selectFrame(timer.owner.activity, timer.index);
                    timer.owner.activity.loadInterstitialAd();
                }

                @Override
                public final void e(l5.a_2 error)
                {
                }

                @Override
                public final void f()
                {
                }

                @Override
                public final void h()
                {
                }
            });
        }
        else
        {
            // Without an ad, the frame is selected at once and another load is started.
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
