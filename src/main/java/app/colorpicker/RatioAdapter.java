package app.colorpicker;

import android.graphics.Color;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

import model.RatioSelection;

/** Aspect ratio choices; the picked one goes to listener. */
public final class RatioAdapter extends SwatchAdapter {
    public interface RatioListener {
        void onRatioSelected(RatioSelection ratioSelection);
    }

    public RatioListener listener;
    public final ArrayList<RatioSelection> ratios = new ArrayList<>();

    /** The crop tool's list: the free shape (10/10) first and marked, then the fixed ratios. */
    public RatioAdapter() {
        ratios.add(new RatioSelection(10, 10));
        addFixedRatios();
    }

    /** The ratio tool's list: the fixed ratios only, with the given row marked. */
    public RatioAdapter(int selectedPosition) {
        addFixedRatios();
        this.selectedPosition = selectedPosition;
    }

    private void addFixedRatios() {
        int[][] pairs = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}};
        for (int[] pair : pairs) {
            ratios.add(new RatioSelection(pair[0], pair[1]));
        }
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        RatioSelection ratio = ratios.get(position);
        holder.swatch.setBackgroundColor(Color.DKGRAY);
        if (ratio.widthRatio == 10 && ratio.heightRatio == 10) {
            holder.label.setText(R.string.tool_free);
        } else {
            holder.label.setText(ratio.widthRatio + ":" + ratio.heightRatio);
        }
    }

    @Override
    public void onPick(int position) {
        listener.onRatioSelected(ratios.get(position));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
