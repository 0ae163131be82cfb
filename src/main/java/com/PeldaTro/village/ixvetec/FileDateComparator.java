/*
 * Orders files newest first by last-modified time. Equal times return 0, and any argument that is
 * not a File fails the cast.
 */
package com.PeldaTro.village.ixvetec;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        if (file.lastModified() > ((File) obj2).lastModified()) {
            return -1;
        }
        return file.lastModified() < ((File) obj2).lastModified() ? 1 : 0;
    }
}
