package com.PeldaTro.village.ixvetec.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One layer of the art/drip screens (background, back art, cut-out, front art).
 */
public class DripView extends AppCompatImageView {
    public DripView(Context context) {
        super(context);
    }

    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layer the user moves: the listener gets this view's touches. */
    public void setOnTouchListenerCustom(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
