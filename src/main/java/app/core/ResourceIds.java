package app.core;

public abstract class ResourceIds {
    /**
     * As a static final int, this value is inlined into callers at compile time. Changing it means
     * recompiling them.
     */
    public static final int resourceId = 2131363396;
}
