/*
 * Implements StickerAdapter's click listener and keeps the Creations screen it was built for.
 */
package com.PeldaTro.village.ixvetec;

public final class CreationsItemListener implements StickerAdapter.StickerClickListener {

    public final Creations creations;

    public CreationsItemListener(Creations creations) {
        this.creations = creations;
    }
}
