/*
 * Builds one comma-separated string of registered module names after a fixed base, and every
 * access locks on the class.
 */
package app.core;

import java.util.HashSet;

public abstract class LibraryInfo {
    public static final HashSet registeredModules = new HashSet();
    public static String info = "goog.exo.core";

    public static synchronized void registerLibrary(String moduleName) {
        synchronized (LibraryInfo.class) {
            // add returns false for a name already present, so registering "x" twice appends ", x"
            // only once.
            if (registeredModules.add(moduleName)) {
                info = info + ", " + moduleName;
            }
        }
    }

    public static synchronized String getLibraryInfo() {
        String str;
        synchronized (LibraryInfo.class) {
            str = info;
        }
        return str;
    }
}
