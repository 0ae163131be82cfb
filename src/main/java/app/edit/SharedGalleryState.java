/*
 * Static state shared by the gallery and editor screens: lists of Integer ids, counters and
 * positions, flags, and bitmaps. All of these live for the whole process and start empty, zero,
 * false or null. The one exception is sampleSize, which starts at 1.
 */
package app.edit;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class SharedGalleryState
{
    public static final ArrayList<Integer> recentIds = new ArrayList<>();
    /**
     * GalleryAdapter checks this list by position when binding and by view id when clicking, so an
     * unlocked entry must be added under the value those checks use.
     */
    public static final ArrayList<Integer> unlockedIds = new ArrayList<>();
    public static final ArrayList<Integer> favoriteIds = new ArrayList<>();
    public static final ArrayList<Integer> hiddenIds = new ArrayList<>();
    public static final ArrayList<Integer> selectedIds = new ArrayList<>();
    public static boolean isLoaded = false;
    public static int pendingIndex = 0;
    public static int stepCount = 0;
    public static int lastX = 0;
    public static int lastY = 0;
    public static int scale = 0;
    /**
     * Incremented by GalleryAdapter on each click that is not locked; GalleryAdapter never resets
     * it.
     */
    public static int clickCount = 0;
    public static boolean isBusy = false;
    public static int rotation = 0;
    public static int offset = 0;
    /**
     * Starts at 1, unlike the other counters, which start at 0.
     */
    public static int sampleSize = 1;
    public static boolean isDirty = false;
    public static Bitmap overlayBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap previewBitmap;
    public static Bitmap frameBitmap;
    public static Bitmap stickerBitmap;
    public static int currentIndex;
    /**
     * Lock flags of the editors' photo (photoLock) and stickers (stickerLock): 1 locked, 0 free.
     */
    public static int photoLock;
    public static int stickerLock;
    /**
     * Whether the blur screen's cached matting still matches its seek bars; a change clears it.
     */
    public static boolean mattingInit;
}
