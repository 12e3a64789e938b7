/*
 * Resolves a navigation argument type name, first trying a j$ package form for names starting with
 * java, then the name as given.
 */
package app.core;

import androidx.navigation.NavType;

public abstract class NavTypeCompat {
    public static NavType<?> parseNavType(NavType.Companion navTypeCompanion, String argType, String packageName) {
        if (argType == null || !argType.startsWith("java")) {
            return navTypeCompanion.fromArgType(argType, packageName);
        }
        try {
            // For example, java.time.Instant is tried as j$.time.Instant, since substring(4) drops
            // exactly the letters of java.
            return navTypeCompanion.fromArgType("j$" + argType.substring(4), packageName);
        } catch (RuntimeException e) {
            // Only a ClassNotFoundException cause triggers the fallback, and any other failure
            // propagates.
            if (e.getCause() instanceof ClassNotFoundException) {
                return navTypeCompanion.fromArgType(argType, packageName);
            }
            throw e;
        }
    }
}
