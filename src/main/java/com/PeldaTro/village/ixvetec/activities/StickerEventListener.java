/*
 * Reacts to sticker gestures from the editor's StickerView for PhotoEditorActivity. Showing
 * sticker progress or replacing a sticker makes the activity's alpha seek bar visible and sets it
 * to that sticker's alpha. Ending an action or calling hideProgress hides the bar again. Editing a
 * text sticker hides it and opens a TextEditFragment seeded with its style. The fragment's
 * callback then either restores the hidden sticker or swaps it for a new TextSticker built from
 * the edited style.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.annotation.SuppressLint;
import android.view.View;

import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;

import java.util.ArrayList;

import app.mirror.TextEditFragment;

import sticker.Sticker;
import sticker.StickerView;

import text.TextSticker;
import text.TextStyle;

public final class StickerEventListener implements StickerView.OnStickerOperationListener {
    public final PhotoEditorActivity activity;

    @Override
    public void hideProgress() {
        activity.alphaSeekBar.setVisibility(View.GONE);
    }

    public StickerEventListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public void editSticker(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker stays in the list but is hidden while the dialog is open, so discard can
            // bring it back by setting visible again.
            sticker.visible = false;
            final PhotoEditorActivity activity2 = this.activity;
            activity2.photoEditorView.setHandlingSticker(null);
            TextSticker textStickerChild2 = (TextSticker) sticker;
            TextEditFragment textEditFragment = new TextEditFragment();
            textEditFragment.textStyle = textStickerChild2.textStyle;
            textEditFragment.show(activity2.getSupportFragmentManager(), "TextFragment");
            activity2.textEditFragment = textEditFragment;
            textEditFragment.callback = new TextEditFragment.EditCallback() {
                @Override
                public void discard() {
                    PhotoEditorView photoEditorView = activity2.photoEditorView;
                    Sticker lastHandlingSticker = photoEditorView.lastHandlingSticker;
                    // Only a sticker that is still hidden is restored and redrawn. Nothing happens
                    // if there is no last handled sticker.
                    if (lastHandlingSticker != null && !lastHandlingSticker.visible) {
                        lastHandlingSticker.visible = true;
                        photoEditorView.invalidate();
                    }
                }

                @Override
                public void save(TextStyle textStyle) {
                    // The old sticker is removed and replaced by a new TextSticker built from the
                    // saved style, rather than updated in place.
                    activity2.photoEditorView.getStickers().remove(activity2.photoEditorView.getLastHandlingSticker());
                    activity2.photoEditorView.addSticker(new TextSticker(activity2, textStyle));
                }
            };
        }
    }

    @Override
    public void onStickerTap() {
    }

    @Override
    public void onStickerMoved(float f, float f2) {
    }

    @Override
    public void onStickerScale(float f, float f2) {
    }

    @Override
    public void onStickerRotateStart() {
    }

    @Override
    public void onStickerFlip() {
    }

    @Override
    public void showStickerProgress(Sticker sticker) {
        this.activity.alphaSeekBar.setVisibility(View.VISIBLE);
        // The seek bar starts at the selected sticker's current alpha value.
        this.activity.alphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerDoubleTap() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void replaceSticker(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // red
            ((TextSticker) sticker).highlightColor = -65536;
            PhotoEditorView photoEditorView = this.activity.photoEditorView;
            // When no sticker is currently handled, the last handled one is taken as the sticker
            // to replace.
            if (photoEditorView.handlingSticker == null) {
                photoEditorView.handlingSticker = photoEditorView.lastHandlingSticker;
            }
            Sticker handlingSticker = photoEditorView.handlingSticker;
            if (!(handlingSticker == null || sticker == null)) {
                photoEditorView.getWidth();
                photoEditorView.getHeight();
                // The new sticker takes over the old sticker's matrix and both flip flags, so it
                // keeps the old sticker's transform and mirroring.
                sticker.setMatrix(handlingSticker.matrix);
                sticker.flippedHorizontally = photoEditorView.handlingSticker.flippedHorizontally;
                sticker.flippedVertically = photoEditorView.handlingSticker.flippedVertically;
                ArrayList<Sticker> arrayList = photoEditorView.stickers;
                // Writing at the old sticker's index keeps its place in the stickers list. The
                // handled sticker must be in that list, because indexOf returns -1 otherwise and
                // set would throw.
                arrayList.set(arrayList.indexOf(handlingSticker), sticker);
                photoEditorView.handlingSticker = sticker;
                photoEditorView.invalidate();
            }
            this.activity.photoEditorView.invalidate();
        }
        // These lines run for any sticker type, not only text stickers, so the alpha bar appears
        // on every replacement.
        this.activity.alphaSeekBar.setVisibility(View.VISIBLE);
        this.activity.alphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerCleared() {
    }

    @Override
    public void onStickerRemoved() {
    }

    @Override
    public void onStickerActionEnd() {
        this.activity.alphaSeekBar.setVisibility(View.GONE);
    }
}
