/*
 * Handles delete, bring-to-front and select events from PhotoViews by changing the frames screen's
 * static view list and its active view.
 */
package app.edit;

import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.village.ixvetec.landframes;

import java.util.ArrayList;

public final class EditEventListener implements app.cutout.PhotoView.OperationListener {
    public final app.cutout.PhotoView target;

    public EditEventListener(app.cutout.PhotoView view) {
        this.target = view;
    }

    @Override
    public void onDelete() {
        // Deletion only happens while the current active view is in edit mode; the target is then
        // removed from the list and from its on-screen parent.
        if (landframes.activeView.inEdit) {
            ArrayList<View> list = landframes.viewList;
            app.cutout.PhotoView view = target;
            list.remove(view);
            ((ViewGroup) landframes.effectImage.getParent()).removeView(view);
        }
    }

    @Override
    public void onBringToFront(app.cutout.PhotoView view) {
        // A view already in the last slot counts as in front, so nothing moves; otherwise [a, b,
        // c] with a becomes [b, c, a].
        if (landframes.viewList.indexOf(view) == landframes.viewList.size() - 1)
            return;
        app.cutout.PhotoView movedView = (app.cutout.PhotoView) landframes.viewList.remove(landframes.viewList.indexOf(view));
        landframes.viewList.add(landframes.viewList.size(), movedView);
    }

    @Override
    public void onSelected(app.cutout.PhotoView view) {
        // Clears edit mode on the old sticker and old active view first, so only the newly chosen
        // view ends up flagged.
        if (landframes.activeSticker != null)
            landframes.activeSticker.setInEdit(false);
        landframes.activeView.setInEdit(false);
        landframes.activeView = view;
        view.setInEdit(true);
    }
}
