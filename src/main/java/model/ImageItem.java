package model;

/**
 * One image of Getphoto's media-store scan.
 */
public final class ImageItem {
    public String path;
    public String bucketName;
}
