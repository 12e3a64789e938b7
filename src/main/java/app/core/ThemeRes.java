/*
 * Holds one fixed resource id as a compile-time constant.
 */
package app.core;

public abstract class ThemeRes {
    public static final int resourceId = 2131689472;

}
