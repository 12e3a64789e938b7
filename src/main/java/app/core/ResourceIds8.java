/*
 * Holds four fixed integer resource id constants.
 */
package app.core;

public abstract class ResourceIds8 {
    public static final int dimenFirst = 2131165931;
    public static final int dimenFourth = 2131165936;
    public static final int dimenSecond = 2131165932;
    public static final int dimenThird = 2131165933;
}
