/*
 * Acts on select, front and delete requests from a PhotoView sticker on the landView screen. The
 * stickers' order lives in the static landView.mViews list, and the selection lives in
 * landView.currentSticker. Selection switches the shared labels, panels and lock icon to sticker
 * mode. Deletion asks through a dialog, removes this callback's own sticker and returns those
 * controls to photo mode.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cutout.PhotoView;
import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;

public final class LandStickerCallback implements PhotoView.StickerActionListener {
    /**
     * Set once at construction, this is the sticker the confirm button removes; select uses its
     * own parameter, which shadows this field.
     */
    public final PhotoView sticker;
    public final landView owner;

    public LandStickerCallback(landView owner, PhotoView sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void bringToFront(PhotoView sticker) {
        // The sticker must be in mViews unless the list is empty, or indexOf gives -1 and
        // remove(-1) throws IndexOutOfBoundsException.
        if (landView.mViews.indexOf(sticker) != landView.mViews.size() - 1) {
            // Removing by index and appending at size() puts the sticker last: with [a, b, c] and
            // a, the list becomes [b, c, a]. A sticker already last skips this.
            PhotoView lastSticker = (PhotoView) landView.mViews.remove(landView.mViews.indexOf(sticker));

            landView.mViews.add(landView.mViews.size(), lastSticker);
        }
    }

    @Override
    public final void onDelete() {


        // The inEdit flag is read from landView.currentSticker, not this callback's sticker,
        // so currentSticker must be non-null.
        if (landView.currentSticker.inEdit) {

            // The dialog is built only while the current sticker is in edit mode; otherwise
            // onDelete returns without doing anything.
            final Dialog dialog = new Dialog(this.owner);
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);

            TextView tv = (TextView) dialog.findViewById(R.id.textView);

            DialogTextUtils.setTextAndGetWindow(tv, "Do you want to delete this sticker?", 17, dialog)
                    .setBackgroundDrawable(new ColorDrawable(0));
            // With the dialog cancelable, the back key closes it and the sticker stays.
            dialog.setCancelable(true);

            final TextView yes_btn = (TextView) dialog.findViewById(R.id.button);
            final TextView no_btn = (TextView) dialog.findViewById(R.id.button1);

            // confirming removes the sticker and switches back to photo mode
            yes_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The photo-mode labels and panels are set before the sticker is removed from
                    // mViews and detached from the layout that holds backImage.
                    landView.lockName.setText("Photo");
                    landView.opacityName.setText("Foto Opacity");
                    landView.photoOpacityScroll.setVisibility(View.VISIBLE);
                    landView.stickerOpacityScroll.setVisibility(View.GONE);
                    landView.blurScroll.setVisibility(View.GONE);

                    // Only a photoLock value of 1 shows the closed lock.
                    if(SharedGalleryState.photoLock != 1)
                    {
                        landView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    else
                    {
                        landView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    }

                    landView.mViews.remove(sticker);
                    ((ViewGroup) landView.backImage.getParent()).removeView(sticker);

                    dialog.cancel();
                }
            });


            // The no button cancels the dialog and leaves the sticker untouched.
            no_btn.setOnClickListener(new LandStickerCancelClickListener(dialog));

            dialog.show();



        }
    }

    @Override
    public final void select(PhotoView sticker) {
        // currentTextSticker is null-checked, but currentSticker is not, so a sticker must already
        // be current. Turning its edit mode off first leaves only the new one editing.
        if (landView.currentTextSticker != null) {
            landView.currentTextSticker.setInEdit(false);
        }
        landView.currentSticker.setInEdit(false);
        landView.currentSticker = (PhotoView) sticker;
        ((PhotoView) sticker).setInEdit(true);

        landView.lockName.setText("Sticker");
        landView.opacityName.setText("Sticker Opacity");
        landView.stickerOpacityScroll.setVisibility(View.VISIBLE);
        landView.photoOpacityScroll.setVisibility(View.GONE);
        landView.blurScroll.setVisibility(View.GONE);

        // In sticker mode the lock icon follows stickerLock, not photoLock.
        if(SharedGalleryState.stickerLock != 1)
        {
            landView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
        else
        {
            landView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        }
    }

}
