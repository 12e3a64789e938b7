/*
 * A FilenameFilter that accepts a file when its name ends with the given suffix; the directory is
 * ignored.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public class SuffixFilter implements FilenameFilter {
    public final String suffix;

    public SuffixFilter(final String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        // String.endsWith is case-sensitive: suffix ".log" accepts "a.log" but not "a.LOG".
        return name.endsWith(suffix);
    }
}
