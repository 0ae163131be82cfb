/*
 * Responds to a landView sticker's front, delete and select actions, using the labels "Photo
 * Lock", "Stick Lock" and "Stick Opacity". The shared mViews list orders the stickers. Selecting
 * one moves it into edit mode and shows the sticker panels, and deleting removes this callback's
 * own sticker once the dialog is confirmed. Every field it reads or writes is static on landView
 * or SharedGalleryState.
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

public final class LandStickLockCallback implements PhotoView.StickerActionListener {
    /**
     * The sticker deleted on confirmation; it may differ from landView.currentSticker, whose flag
     * gates the dialog.
     */
    public final PhotoView sticker;
    public final landView owner;

    public LandStickLockCallback(landView owner, PhotoView sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void bringToFront(PhotoView sticker) {
        // The sticker is moved to the last slot of mViews: [a, b, c] with a becomes [b, c, a]. An
        // empty list gives -1 on both sides and is left alone.
        if (landView.mViews.indexOf(sticker) != landView.mViews.size() - 1) {
            PhotoView lastSticker = (PhotoView) landView.mViews.remove(landView.mViews.indexOf(sticker));


            landView.mViews.add(landView.mViews.size(), lastSticker);
        }
    }

    @Override
    public final void onDelete() {


        // Reads the flag from landView.currentSticker, which must be non-null, not from this
        // callback's sticker.
        if (landView.currentSticker.inEdit) {

            // The confirmation dialog appears only when the current sticker's edit flag is set.
            final Dialog dialog = new Dialog(this.owner);
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);

            TextView tv = (TextView) dialog.findViewById(R.id.textView);

            DialogTextUtils.setTextAndGetWindow(tv, "Do you want to delete this sticker?", 17, dialog)
                    .setBackgroundDrawable(new ColorDrawable(0));
            // Being cancelable lets the back key close the dialog and keep the sticker.
            dialog.setCancelable(true);

            final TextView yes_btn = (TextView) dialog.findViewById(R.id.button);
            final TextView no_btn = (TextView) dialog.findViewById(R.id.button1);

            // confirming removes the sticker and switches back to photo mode
            yes_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The panels are restored to photo mode, and then the sticker is removed from
                    // mViews and from the layout that holds backImage.
                    landView.lockName.setText("Photo Lock");
                    landView.opacityName.setText("Foto Opacity");
                    landView.photoOpacityScroll.setVisibility(View.VISIBLE);
                    landView.stickerOpacityScroll.setVisibility(View.GONE);
                    landView.blurScroll.setVisibility(View.GONE);

                    // After deleting, the icon follows photoLock; only 1 shows it closed.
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


            // The no button just cancels the dialog.
            no_btn.setOnClickListener(new StickLockCancelClickListener(dialog));

            dialog.show();



        }
    }

    @Override
    public final void select(PhotoView sticker) {
        // The text sticker is checked for null, but currentSticker is not, so a current sticker
        // must exist before select is called.
        if (landView.currentTextSticker != null) {
            landView.currentTextSticker.setInEdit(false);
        }
        landView.currentSticker.setInEdit(false);
        landView.currentSticker = (PhotoView) sticker;
        ((PhotoView) sticker).setInEdit(true);
        // These labels differ from the other callbacks; the sticker opacity panel is shown and the
        // other two are hidden.
        landView.opacityName.setText("Stick Opacity");
        landView.lockName.setText("Stick Lock");
        landView.photoOpacityScroll.setVisibility(View.GONE);
        landView.stickerOpacityScroll.setVisibility(View.VISIBLE);
        landView.blurScroll.setVisibility(View.GONE);


        // In sticker mode the icon follows stickerLock, and a value of 1 shows the closed lock.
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
