package com.PeldaTro.village.ixvetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The stack of art/drip layers; the screens draw it into a bitmap to save what is shown.
 */
public class DripFrameLayout extends FrameLayout {
    public DripFrameLayout(Context context) {
        super(context);
    }

    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
