/*
 * Waits through a short countdown, then either shows the owning WallsFragment's interstitial ad or
 * opens the wallpaper at the stored position directly. Each finish path cancels the waiting
 * dialog. The wallpaper opens and the next ad loads either right away or from the ad's dismiss or
 * failure callback.
 */
package app.edit;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.os.CountDownTimer;


public final class AdWaitTimer2 extends CountDownTimer {
    public final int position;
    public final ResultHolder holder;

    public final Dialog dialog;

    @Override
    public void onTick(long j) {
    }

    public AdWaitTimer2(ResultHolder resultHolder,Dialog dialog, int i) {
        // Counts down 700 ms with ticks every 50 ms; onTick does nothing, so only onFinish has an
        // effect.
        super(700, 50);
        this.holder = resultHolder;
        this.dialog = dialog;
        this.position = i;
    }

    // Shows the loaded interstitial first, otherwise opens the wallpaper right away.
    @Override
    public void onFinish() {
        if (holder.owner.interstitialAd != null) {
            holder.owner.interstitialAd.show(holder.owner.getActivity());
            this.dialog.cancel();
            // Opening the wallpaper and loading the next ad happen in c and when the ad fails to
            // show. The remaining callbacks are left empty.
            holder.owner.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    WallsFragment.openWallpaper(holder.owner, AdWaitTimer2.this.position);
                    holder.owner.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError failure) {
                    WallsFragment.openWallpaper(holder.owner, AdWaitTimer2.this.position);
                    holder.owner.loadInterstitialAd();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // No ad is loaded: close the dialog, open the wallpaper at once and request an ad for next
        // time.
        this.dialog.cancel();
        WallsFragment.openWallpaper(holder.owner, this.position);
        holder.owner.loadInterstitialAd();
    }
}
