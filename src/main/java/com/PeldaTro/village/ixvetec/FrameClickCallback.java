package com.PeldaTro.village.ixvetec;

/**
 * Lets GalleryAdapter3's click handling reach the frame picker's ads, adapter and applyFrame.
 */
public final class FrameClickCallback implements GalleryAdapter3.OnItemClickListener {
    public final landframeActivity activity;

    public FrameClickCallback(landframeActivity activity) {
        this.activity = activity;
    }
}
