/*
 * Click handler shared by three screens that picks its action from the mode given to the
 * constructor: 0 resets a SplashLayout's splash editing state, 1 dismisses a VideoPlayerActivity's
 * popup, and any other value closes a PhotoEditorActivity's options panel. The target is stored as
 * a BaseActivity and cast inside onClick, so the mode must match the activity's real type or the
 * cast throws ClassCastException.
 */
package app.edit;

import android.graphics.Bitmap;
import android.view.View;

import base.BaseActivity;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.SplashLayout;
import com.PeldaTro.village.ixvetec.VideoPlayerActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final BaseActivity target;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            // Marks the erase button as selected by giving it the drawable and clearing the other
            // three tool buttons. It then rebuilds the working bitmap from the shared source and
            // resets zoom, position, drawing and the stroke list.
            case 0:
                SplashLayout it=(SplashLayout)(target);
                Bitmap bitmap = SplashLayout.sourceBitmap;
                it.findViewById(R.id.main1).setVisibility(View.GONE);
                it.findViewById(R.id.erase).setBackgroundResource(R.drawable.splashstickers);
                it.findViewById(R.id.zoom).setBackgroundResource(0);
                it.findViewById(R.id.magic).setBackgroundResource(0);
                it.findViewById(R.id.repair).setBackgroundResource(0);
                it.findViewById(R.id.main1).setVisibility(View.VISIBLE);
                SplashLayout.splashBitmap = it.prepareBitmap(SplashLayout.sourceBitmap);
                SplashLayout.splashView.resetMatrix();
                SplashLayout.splashView.zoomScale = 1.0f;
                SplashLayout.splashView.updateScale();
                SplashLayout.splashView.centerImage();
                SplashLayout.splashView.clearDrawing();
                SplashLayout.strokes.clear();
            break;
            case 1:  // videoplayer
                VideoPlayerActivity vu=(VideoPlayerActivity) this.target;
                vu.popupWindow.dismiss();
                break;
            default: //photoedit
                PhotoEditorActivity pu=(PhotoEditorActivity) this.target;
                pu.optionsLayout.setVisibility(View.GONE);
                pu.slideUp(pu.toolsLayout);
                break;}

            }
        public ActionClickListener2(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
