/*
 * Handles the three callbacks a PhotoView sticker raises: select, bring to front and remove.
 * Selecting moves edit mode from the previous sticker, and from any selected overlay, to this one,
 * then switches the shared panels to sticker controls. Bringing to front only reorders
 * ColorsView.stickerViews. Removing asks for confirmation first; on yes it restores the photo
 * controls and detaches the sticker from both the list and the layout.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.cutout.PhotoView;
import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

/**
 * Links one PhotoView to ColorsView's static state: the selection, the list order and the
 * delete dialog.
 */
public final class StickerEventListener implements PhotoView.StickerViewListener {

    /**
     * Used as the Context for the delete dialog.
     */
    public final ColorsView colorsView;

    /**
     * The sticker this listener was attached to; confirming the delete removes this one.
     */
    public final PhotoView stickerView;

    public StickerEventListener (final ColorsView colorsView, final PhotoView stickerView) {

        super();

        this.colorsView = colorsView;

        this.stickerView = stickerView;

    }

    @Override
    public void onSelected(final PhotoView stickerView) {

        if (ColorsView.selectedOverlay != null) {

            ColorsView.selectedOverlay.setInEdit(false);

        }

        // ColorsView.selectedStickerView must be non-null here, or this throws
        // NullPointerException.
        ColorsView.selectedStickerView.setInEdit(false);

        ColorsView.selectedStickerView = stickerView;

        stickerView.setInEdit(true);
        ColorsView.opacityNameText.setText("Stick Opacity");
        ColorsView.lockNameText.setText("Stick Lock");
        ColorsView.photoOpacityPanel.setVisibility(View.GONE);
        ColorsView.stickerOpacityPanel.setVisibility(View.VISIBLE);
        ColorsView.blurPanel.setVisibility(View.GONE);
        // The lock icon follows SharedGalleryState.rotation: 1 shows it closed, and any other
        // value shows it open.
        if (SharedGalleryState.rotation == 1){
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        }else {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }

    }

    @Override
    public void onBringToFront(final PhotoView stickerView) {

        // Example: [a, b, c] with a brought forward ends up as [b, c, a]. indexOf gives -1 if the
        // sticker is not in the list.
        final int currentIndex = ColorsView.stickerViews.indexOf(stickerView);

        // The sticker is already last, so nothing moves.
        if (currentIndex == ColorsView.stickerViews.size() - 1) {

            return;

        }

        final PhotoView firstStickerView =
                (PhotoView) ColorsView.stickerViews.remove(currentIndex);

        // Only the list order changes; this method does not reorder views in the layout.
        ColorsView.stickerViews.add(ColorsView.stickerViews.size(), firstStickerView);

    }

    @Override
    public void onRemoveRequested() {

        // The check reads the selected sticker's inEdit, not this sticker's, and the request is
        // dropped when it is false.
        if (ColorsView.selectedStickerView.inEdit){
            Dialog dialog = new Dialog(colorsView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.exit1);

            final TextView exitText = (TextView) dialog.findViewById(R.id.textView);
            Window window1 = DialogTextUtils.setTextAndGetWindow(exitText,
                    "Do you want to delete this sticker?", Gravity.CENTER, dialog);
            window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A back press or an outside tap closes the dialog without deleting.
            dialog.setCancelable(true);
            final TextView Yes = (TextView) dialog.findViewById(R.id.button);
            final TextView No = (TextView) dialog.findViewById(R.id.button1);

            // Handle clicks on the dialog buttons
            Yes.setOnClickListener(new View.OnClickListener() { // Handle yes button click
                @Override
                public void onClick(View view) {
                    ColorsView.lockNameText.setText("Photo Lock");
                    ColorsView.opacityNameText.setText("Foto Opacity");
                    ColorsView.photoOpacityPanel.setVisibility(View.VISIBLE);
                    ColorsView.stickerOpacityPanel.setVisibility(View.GONE);
                    ColorsView.blurPanel.setVisibility(View.GONE);
                    // On removal the lock icon follows SharedGalleryState.offset, whereas
                    // onSelected reads rotation.
                    if (SharedGalleryState.offset == 1) {
                        ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    // Removes this listener's own sticker; the view is detached through
                    // backImageView's parent, so it must be a child of that same group.
                    ColorsView.stickerViews.remove(stickerView);
                    ((ViewGroup) ColorsView.backImageView.getParent()).removeView(stickerView);
                    dialog.cancel();
                }
            });

            No.setOnClickListener(new DismissClickListener(dialog));

            dialog.show();
        }

    }

}
