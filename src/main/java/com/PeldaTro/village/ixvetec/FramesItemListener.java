/*
 * Click listener for the frame grid. ApplyDelayTimer and FrameApplyClickListener reach the frame
 * activity's ads and adapter through its activity field.
 */
package com.PeldaTro.village.ixvetec;

public final class FramesItemListener implements InnerFrameAdapter.InnerFrameClickListener {

    public final inneroffframeActivity activity;

    public FramesItemListener(inneroffframeActivity activity) {
        this.activity = activity;
    }
}
