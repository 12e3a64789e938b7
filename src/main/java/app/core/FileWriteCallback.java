/*
 * Single-method contract that takes data, a target File and Glide Options and returns a boolean.
 */
package app.core;

import java.io.File;
import com.bumptech.glide.load.Options;

public interface FileWriteCallback {
    boolean onFileWritten(Object data, File file, Options options);
}
