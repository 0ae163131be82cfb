package com.PeldaTro.village.ixvetec;

/**
 * The host of an AdjustAdapter: told which adjustment row the user picked.
 */
public interface EditorCallback {
    void onAdjustSelected(AdjustAdapter.AdjustItem item);
}
