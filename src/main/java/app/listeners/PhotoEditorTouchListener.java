/*
 * Lets the user press on a view to hide the photo editor's GL surface and release to show it
 * again. It does this by switching the surface's alpha between 0 and 1.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorTouchListener implements View.OnTouchListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorTouchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Hide the GL preview while pressed, show it again on release
        int action = event.getAction();
        // Returning true for ACTION_DOWN (0) keeps later events of the gesture coming to this
        // listener. Only ACTION_UP (1) returns false.
        boolean handled = true;
        if (action != 0) {
            if (action == 1) {
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
                handled = false;
            }
        } else {
            // Alpha 0 makes the surface fully transparent without changing its visibility or
            // layout.
            activity.photoEditorView.getGLSurfaceView().setAlpha(0.0F);
        }
        return handled;
    }
}
