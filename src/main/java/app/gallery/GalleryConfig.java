package app.gallery;

/**
 * Picker mode read by GalleryLoader; 0 lists every album.
 */
public final class GalleryConfig {
    public static int mode = 0;
}
