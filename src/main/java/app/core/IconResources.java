/*
 * Holds four static final int identifiers assigned once, in the static initializer, when the class
 * loads.
 */
package app.core;

/**
 * 아이콘 리소스 ID
 */
public abstract class IconResources {
    public static final int iconIdFirst;
    public static final int iconIdFourth;
    public static final int iconIdSecond;
    public static final int iconIdThird;

    static {
        iconIdFirst = 2131231539;
        iconIdSecond = 2131231540;
        iconIdThird = 2131231541;
        iconIdFourth = 2131231544;
    }
}
