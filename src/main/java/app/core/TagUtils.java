package app.core;

public abstract class TagUtils {
    /**
     * Returns tag as given, with no trimming or length limit.
     */
    public static String validateTag(String tag) {
        Intrinsics.l(tag, "tag");
        return tag;
    }
}
