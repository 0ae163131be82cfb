/*
 * Handles delete, bring-to-front and select events from a PhotoView by updating the sticker list
 * and the edit selection that ColorsView1 holds statically.
 */
package app.edit;

import android.view.ViewGroup;

import app.cutout.ColorOverlayView;
import app.cutout.PhotoView;

import com.PeldaTro.village.ixvetec.ColorsView1;

public final class StickerActionListener implements PhotoView.OperationListener {
    public final PhotoView sticker;

    public StickerActionListener(PhotoView stickerView) {
        sticker = stickerView;
    }

    @Override
    public final void onStickerDeleted() {
        // Removal happens only while the current text sticker is in edit mode. The sticker then
        // leaves both the list and the layout that holds effectImage.
        if (ColorsView1.currentTextStickerView.inEdit) {
            ColorsView1.stickerViews.remove(sticker);
            ((ViewGroup) ColorsView1.effectImage.getParent()).removeView(sticker);
        }
    }

    @Override
    public final void onStickerBroughtToFront(PhotoView stickerView) {
        int indexOf = ColorsView1.stickerViews.indexOf(stickerView);
        // Move the sticker to the end of the list unless it is already last
        if (indexOf != ColorsView1.stickerViews.size() - 1) {
            PhotoView movedView = (PhotoView) ColorsView1.stickerViews.remove(indexOf);
            ColorsView1.stickerViews.add(ColorsView1.stickerViews.size(), movedView);
        }
    }

    @Override
    public final void onStickerSelected(PhotoView stickerView) {
        ColorOverlayView editableView = ColorsView1.currentStickerView;
        if (editableView != null) {
            editableView.setInEdit(false);
        }
        // currentTextStickerView must be non-null here. The previous selection loses edit mode
        // before the new one gains it.
        ColorsView1.currentTextStickerView.setInEdit(false);
        ColorsView1.currentTextStickerView = stickerView;
        stickerView.setInEdit(true);
    }
}
