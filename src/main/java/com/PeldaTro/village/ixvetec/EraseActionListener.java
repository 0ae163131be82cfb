package com.PeldaTro.village.ixvetec;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Told by BrushView when a touch action starts and ends: a restore stroke shows the green-tinted
 * original under the canvas while it lasts, and a finished lasso makes the inside/outside buttons
 * pulse until one is chosen.
 */
public final class EraseActionListener {
    public final ImageView previewImage;
    public final View insideCutLayout, outsideCutLayout;

    public EraseActionListener(StickerEraseActivity activity) {
        previewImage = activity.previewImage;
        insideCutLayout = activity.insideCutLayout;
        outsideCutLayout = activity.outsideCutLayout;
    }

    public EraseActionListener(StickerEraseActivity1 activity) {
        previewImage = activity.coverImage;
        insideCutLayout = activity.insideCutLayout;
        outsideCutLayout = activity.outsideCutLayout;
    }

    public final void onActionStarted(int mode) {
        if (mode == 4) {
            previewImage.setVisibility(View.VISIBLE);
        }
    }

    public final void onActionCompleted(int mode) {
        previewImage.setVisibility(View.GONE);
        if (mode == 3) {
            Animation pulse = AnimationUtils.loadAnimation(insideCutLayout.getContext(), R.anim.anim_scale_anim);
            pulse.setRepeatCount(Animation.INFINITE);
            pulse.setRepeatMode(Animation.REVERSE);
            insideCutLayout.startAnimation(pulse);
            outsideCutLayout.startAnimation(pulse);
        }
    }
}
