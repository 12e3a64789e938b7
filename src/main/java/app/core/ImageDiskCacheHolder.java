/*
 * Lazily creates an image disk cache in a coil3_disk_cache folder under the base directory. Both
 * getters read the same lazy holder, which builds the cache through createDiskCache on first
 * access.
 */
package app.core;

public abstract class ImageDiskCacheHolder {

    public static final Lazy lazyDiskCache$delegate = LazyFactory.lazy(ImageDiskCacheHolder::createDiskCache);

    public static final ImageDiskCache createDiskCache() {
        return new ImageDiskCache.Builder().setDirectory(FileSystemRoot.baseDirectory.resolve("coil3_disk_cache")).build();
    }

    public static final ImageDiskCache getDefaultDiskCache() {
        return getImageDiskCache();
    }

    public static final ImageDiskCache getImageDiskCache() {
        return (ImageDiskCache) lazyDiskCache$delegate.getValue();
    }
}
