package storage;

import java.io.File;

public final class StorageUtils {
    /** True when the path names an existing file. */
    public static boolean isValidPath(String path) {
        return path != null && new File(path).exists();
    }
}
