/*
 * Integer id constants for three theme styles, referenced by name.
 */
package app.core;

public abstract class ThemeStyleIds {
	public static final int themeStyleCompact = 2131952074;
	public static final int themeStyleDark = 2131952073;
	public static final int themeStyleDefault = 2131952072;
}
