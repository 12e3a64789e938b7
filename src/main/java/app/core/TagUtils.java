/*
 * Returns the tag unchanged after a non-null check that throws on null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class TagUtils {
    public static String validateTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return tag;
    }
}
