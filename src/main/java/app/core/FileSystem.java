/*
 * Instance wrappers over java.io.File existence, creation and size calls, which subclasses can
 * override.
 */
package app.core;

import java.io.File;

public class FileSystem {
    public boolean exists(File file){
        return  file.exists();
    }
    public File newFile(String path) {
        return new File(path);
    }

    public long fileSize(File file) {
        // File.length returns 0 when the file does not exist.
        return file.length();
    }
}
