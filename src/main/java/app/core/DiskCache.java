/*
 * Describes a disk cache addressed by string keys. A Snapshot2 is opened for reading and an Editor
 * for writing; both expose separate metadata and data paths. Committing an editor yields a
 * snapshot, and snapshot.edit opens an editor in turn. Builder collects the directory, file
 * system, size policy and cleanup dispatcher. setDirectory must be called before build, which
 * computes the maximum size and constructs a RealDiskCache.
 */
package app.core;

public interface DiskCache {
    FileSystemRoot getFileSystem();

    Snapshot2 openSnapshot(String key);

    Editor openEditor(String key);

    public interface Snapshot2 extends AutoCloseable {
        ZipPath getMetadata();
        ZipPath getData();
        Editor edit();
    }

    public interface Editor {
        ZipPath getMetadata();
        ZipPath getData();
        Snapshot2 commit();
        void abort();
    }

    public static final class Builder {
        public ZipPath directory;
        public FileSystemRoot fileSystem;
        public double cleanupRatio;
        public long maxSizeBytes;
        public long maxSizeLimit;
        public long initialMaxSize;
        public ContextChain cleanupDispatcher;

        public Builder() {
            this.fileSystem = FileSystemDefaults.systemFileSystem();
            this.cleanupRatio = 0.02;
            // 10485760 is 10 × 1024 × 1024 bytes (10 MiB) and serves as the lower bound; 262144000
            // bytes (250 MiB) is the upper bound.
            this.maxSizeBytes = 10485760L;
            this.maxSizeLimit = 262144000L;
            this.cleanupDispatcher = DefaultDispatchers.DEFAULT_DISPATCHER;
        }

        public final DiskCache.Builder setDirectory(ZipPath directory) {
            this.directory = directory;
            return this;
        }

        public final DiskCache build() {
            long maxSize;
            ZipPath dir = this.directory;
            if (dir == null) {
                throw new IllegalStateException("directory == null");
            } else {
                maxSize = this.maxSizeBytes;
                // With a positive ratio, the size is the ratio of the directory's current size,
                // clamped between maxSizeBytes and maxSizeLimit. For example, a 2 GiB directory ×
                // 0.02 gives 42,949,672 bytes, which is kept; a 100 MB directory gives 2 MB, which
                // is raised to 10 MiB.
                if (this.cleanupRatio > (double)0.0F) {
                    try {
                        long dirSizeBytes = FileSystemUtils.directorySize(this.fileSystem, dir);
                        maxSize = MathUtils.clamp((long)((double)dirSizeBytes * this.cleanupRatio), maxSize, this.maxSizeLimit);
                    } catch (Exception e) {
                        // fall back to the minimum size
                    }
                } else {
                    // A ratio of zero or below ignores both bounds and uses initialMaxSize, which
                    // stays 0 unless it is assigned directly.
                    maxSize = this.initialMaxSize;
                }

                return new RealDiskCache(maxSize, dir, this.fileSystem, this.cleanupDispatcher);
            }
        }
    }
}
