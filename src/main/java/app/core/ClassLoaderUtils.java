/*
 * Looks up a class by its fully qualified name through a given loader, and yields null when the
 * class is absent.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClassLoaderUtils {
    public static final Class walk(ClassLoader classLoader, String fqName) {
        Intrinsics.checkNotNullParameter(classLoader, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        try {
            // Passing false skips static initialization. Only ClassNotFoundException becomes null;
            // other errors still propagate.
            return Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
