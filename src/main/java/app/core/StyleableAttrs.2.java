package app.core;

public abstract class StyleableAttrs {
    /**
     * The INDEX constants are positions in ATTRS, so reordering the array shifts their meaning.
     */
    public static final int[] ATTRS = {2130968841, 2130968842, 2130968843, 2130968844};
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
}
