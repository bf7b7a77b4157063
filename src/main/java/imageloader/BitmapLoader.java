package imageloader;

/**
 * Shared image loader instance, created lazily by its first user.
 */
public final class BitmapLoader {
    public static volatile BitmapLoader instance;
}
