/*
 * Holds integer resource id constants; the three hexadecimal ones are consecutive values.
 */
package app.core;

public abstract class ResourceIds {
    public static final int resourceId = 2131363396;

    public static final int resIdFirst = 0x7f060071;
    public static final int resIdSecond = 0x7f060072;
    public static final int resIdThird = 0x7f060073;
}
