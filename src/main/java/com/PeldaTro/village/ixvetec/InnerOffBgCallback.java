package com.PeldaTro.village.ixvetec;

/**
 * Background click listener that holds the inneroffbgActivity it acts on.
 */
public final class InnerOffBgCallback implements BackgroundAdapter.BackgroundClickListener {
    /**
     * Gives AdUnlockClickListener and AdCountdownTimer access to the activity's ads, adapter and
     * loaders.
     */
    public final inneroffbgActivity activity;

    public InnerOffBgCallback(inneroffbgActivity activity) {
        this.activity = activity;
    }

}
