package com.PeldaTro.village.ixvetec;

/**
 * Marker type with no methods. AdjustAdapter only stores an instance of it as listener.
 */
public interface EditorCallback {
}
