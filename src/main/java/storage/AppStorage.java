package storage;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * The app's one save folder: PhotoShareActivity saves there and the Creations page (FrameLoader)
 * lists it. DCIM/Kestrel from API 29 on, Kestrel at the external storage root below that.
 */
public final class AppStorage {
    public static File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Kestrel")
            : new File(Environment.getExternalStorageDirectory(), "Kestrel");
}
