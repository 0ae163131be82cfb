/*
 * Carries out the actions of a landView PhotoView sticker. It moves the sticker to the top of the
 * shared mViews list, makes a tapped sticker the current one with sticker-mode panels, and deletes
 * its own sticker after a yes or no dialog. It works only on static fields of landView and the
 * lock values in SharedGalleryState, so its effects reach every other callback that shares them.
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

public final class LandPhotoCallback implements PhotoView.StickerActionListener {
    /**
     * The PhotoView this callback removes when deletion is confirmed; select works on its
     * parameter instead.
     */
    public final PhotoView sticker;
    public final landView owner;

    public LandPhotoCallback(landView owner, PhotoView sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void bringToFront(PhotoView sticker) {
        // On an empty list, indexOf and size - 1 are both -1, so nothing moves. Otherwise the
        // sticker is taken out and added last: for [a, b, c] with b, the result is [a, c, b].
        if (landView.mViews.indexOf(sticker) != landView.mViews.size() - 1) {
            PhotoView lastSticker = (PhotoView) landView.mViews.remove(landView.mViews.indexOf(sticker));


            landView.mViews.add(landView.mViews.size(), lastSticker);
        }
    }

    @Override
    public final void onDelete() {


        // The check uses landView.currentSticker's flag, which must be non-null, not this
        // callback's sticker.
        if (landView.currentSticker.inEdit) {

            // Nothing happens unless the current sticker is in edit mode; only then is the
            // confirmation dialog built and shown.
            final Dialog dialog = new Dialog(this.owner);
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);

            TextView tv = (TextView) dialog.findViewById(R.id.textView);

            DialogTextUtils.setTextAndGetWindow(tv, "Do you want to delete this sticker?", 17, dialog)
                    .setBackgroundDrawable(new ColorDrawable(0));
            // The back key dismisses the dialog and keeps the sticker.
            dialog.setCancelable(true);

            final TextView yes_btn = (TextView) dialog.findViewById(R.id.button);
            final TextView no_btn = (TextView) dialog.findViewById(R.id.button1);

            // confirming removes the sticker and switches back to photo mode
            yes_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The panels go back to photo mode, and then the sticker is dropped from
                    // mViews and detached from backImage's parent layout before the dialog closes.
                    landView.lockName.setText("Photo");
                    landView.opacityName.setText("Foto Opacity");
                    landView.photoOpacityScroll.setVisibility(View.VISIBLE);
                    landView.stickerOpacityScroll.setVisibility(View.GONE);
                    landView.blurScroll.setVisibility(View.GONE);

                    // The closed lock shows only when photoLock is 1.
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


            // Declining only cancels the dialog.
            no_btn.setOnClickListener(new PhotoCancelClickListener(dialog));

            dialog.show();



        }
    }

    @Override
    public final void select(PhotoView sticker) {
        // currentSticker has no null check here, unlike currentTextSticker, so a sticker must
        // already be current. Clearing its edit flag first means only the newly selected sticker
        // stays in edit mode.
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

        // In sticker mode the icon follows stickerLock instead of photoLock.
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
