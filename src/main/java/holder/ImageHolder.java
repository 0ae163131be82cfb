package holder;

import android.graphics.Bitmap;

/**
 * The one static slot that hands a bitmap from the editor to a tool screen and back.
 */
public class ImageHolder {
    public static Bitmap bitmap;
}
