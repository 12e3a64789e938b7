package app.core;

import androidx.navigation.NavType;

public abstract class NavTypeCompat {
    public static NavType<?> parseNavType(NavType.Companion navTypeCompanion, String str, String packageName) {
        // Only names starting with "java" get the rewrite. For example, "java.time.Instant" is
        // tried first as "j$.time.Instant".
        if (str == null || !str.startsWith("java")) {
            return navTypeCompanion.fromArgType(str, packageName);
        }
        try {
            return navTypeCompanion.fromArgType("j$" + str.substring(4), packageName);
        } catch (RuntimeException e) {
            // Falls back to the name as given only when the class is missing. Any other failure is
            // rethrown.
            if (e.getCause() instanceof ClassNotFoundException) {
                return navTypeCompanion.fromArgType(str, packageName);
            }
            throw e;
        }
    }
}
