/*
 * Switches MirrorFragment between its two-pane container (squareLayout1) and its four-pane
 * container (squareLayout3). For two panes it also rearranges the panes and tells each one which
 * axis to flip. The listener is cast to MirrorFragment on every pick.
 */
package app.colorpicker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.PeldaTro.village.ixvetec.R;

import app.mirror.MirrorFragment;

/**
 * The mirror styles of MirrorFragment: two panes side by side or stacked, either pane being the
 * mirrored one, or four panes mirrored both ways. The first style is the layout's own.
 */
public final class FrameAdapter extends SwatchAdapter {
    public interface OnFrameSelectedListener {
    }

    public static final String[] STYLES = {"L | R", "R | L", "T / B", "B / T", "4"};

    public final OnFrameSelectedListener listener;

    public FrameAdapter(Context context, OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        holder.swatch.setBackgroundResource(R.drawable.ic_mirror);
        holder.label.setText(STYLES[position]);
    }

    @Override
    public void onPick(int position) {
        MirrorFragment fragment = (MirrorFragment) listener;
        // Only the last style is the four-pane one; every other style sets orientation and flips
        // below.
        boolean four = position == STYLES.length - 1;
        fragment.squareLayout1.setVisibility(four ? View.GONE : View.VISIBLE);
        fragment.squareLayout3.setVisibility(four ? View.VISIBLE : View.GONE);
        if (four) {
            return;
        }
        // Positions 0 and 1 sit side by side, and 2 and 3 are stacked; odd positions mirror the
        // first pane. For example, position 3 is stacked with the first pane mirrored, so
        // dragLayout1 flips vertically and dragLayout2 not at all.
        boolean stacked = position >= 2, firstMirrored = position % 2 == 1;
        LinearLayout panes = (LinearLayout) fragment.dragLayout1.getParent();
        panes.setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < panes.getChildCount(); i++) {
            // -1 is MATCH_PARENT. With a zero size along the main axis and weight 1, the panes
            // split that length equally.
            panes.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(stacked ? -1 : 0, stacked ? 0 : -1, 1f));
        }
        // Exactly one pane gets a flip, along the axis the panes are laid out on.
        fragment.dragLayout1.setFlip(!stacked && firstMirrored, stacked && firstMirrored);
        fragment.dragLayout2.setFlip(!stacked && !firstMirrored, stacked && !firstMirrored);
    }

    @Override
    public int getItemCount() {
        return STYLES.length;
    }
}
