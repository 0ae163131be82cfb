package app.edit;

import android.app.Dialog;
import android.os.CountDownTimer;

import ads.AdFailure;
import androidx.activity.result.c_2;

/**
 * Waits 700 ms in total, ticking every 50 ms with ticks ignored. Then it shows an ad or opens the
 * wallpaper at position.
 */
public final class AdWaitTimer2 extends CountDownTimer {
    public final int position;
    public final ResultHolder holder;

    public final Dialog dialog;

    @Override
    public void onTick(long j) {
    }

    public AdWaitTimer2(ResultHolder resultHolder,Dialog dialog, int i) {
        super(700, 50);
        this.holder = resultHolder;
        this.dialog = dialog;
        this.position = i;
    }

    // Shows the loaded interstitial first, otherwise opens the wallpaper right away.
    @Override
    public void onFinish() {
        if (holder.owner.interstitialAd != null) {
            holder.owner.interstitialAd.show(holder.owner.v());
            this.dialog.cancel();
            // Opening the wallpaper and loading the next ad happen only in c. The other callbacks
            // are left empty.
            holder.owner.interstitialAd.setCallback(new c_2() {
                @Override
                public void c() {
                    WallsFragment.openWallpaper(holder.owner, AdWaitTimer2.this.position);
                    holder.owner.loadInterstitialAd();
                }

                @Override
                public void e(AdFailure failure) {
                }

                @Override
                public void f() {
                }

                @Override
                public void h() {
                }
            });
            return;
        }
        // With no ad loaded, the wallpaper opens at once and the next ad starts loading.
        this.dialog.cancel();
        WallsFragment.openWallpaper(holder.owner, this.position);
        holder.owner.loadInterstitialAd();
    }
}
