package j3;

/**
 * Holder of a value FullViewActivity reads when it confirms a delete.
 */
public final class AppConstants {
    public static int value;
}
