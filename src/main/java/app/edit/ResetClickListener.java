/*
 * Ends an editing pass in BGRemoverActivity. It calls the activity's panel and button resets,
 * returns to tool 0 and brush mode 0, and redraws the brush. It then snapshots imageLayout's
 * drawing cache through trimBitmap into resultBitmap and saves.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class ResetClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    public ResetClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetPanels();
        this.activity.resetButtons();
        this.activity.selectTool(0);
        this.activity.selectedTool = 0;
        this.activity.brushView.setMode(0);
        this.activity.brushView.invalidate();
        // Build, trim and destroy run in that order; trimBitmap runs before destroyDrawingCache
        // frees the cache bitmap.
        this.activity.imageLayout.setDrawingCacheEnabled(true);
        this.activity.imageLayout.buildDrawingCache();
        this.activity.resultBitmap = BGRemoverActivity.trimBitmap(this.activity.imageLayout.getDrawingCache());
        this.activity.imageLayout.destroyDrawingCache();
        this.activity.saveResult();
    }
}
