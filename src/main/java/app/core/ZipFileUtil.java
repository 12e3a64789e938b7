/*
 * Opens a zip at the given path on top of a file system root and returns the result as a
 * FileSystemRoot.
 */
package app.core;

public abstract class ZipFileUtil {
    public static final FileSystemRoot withZipPath(FileSystemRoot fileSystemRoot, ZipPath zipPath) {
        Intrinsics.checkNotNullParameter(fileSystemRoot, "<this>");
        Intrinsics.checkNotNullParameter(zipPath, "zipPath");
        // Mask 4 makes openZip$default use the default for its third argument instead of the null
        // passed.
        return ZipUtils.openZip$default(zipPath, fileSystemRoot, null, 4, null);
    }
}
