/*
 * Holds two Android resource ids as compile-time constants, which are inlined into callers.
 */
package app.core;

public abstract class LayoutIds2  {

    public static final int primaryLayoutId = 2131558766;
    public static final int secondaryLayoutId = 2131558767;

}
