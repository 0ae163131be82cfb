package app.gallery;

import java.util.ArrayList;

/**
 * One album of the photo picker: a folder's name, its newest photo as cover, and its photo paths.
 */
public final class ImageBucket {
    public String name;
    public String coverPath;
    public final ArrayList<String> imagePaths = new ArrayList<>();
}
