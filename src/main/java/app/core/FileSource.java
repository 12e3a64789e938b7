/*
 * Declares a single accessor that returns a java.io.File from whatever implements it.
 */
package app.core;

import java.io.File;

public interface FileSource {
    File getFile();
}
