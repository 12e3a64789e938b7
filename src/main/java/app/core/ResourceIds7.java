/*
 * Holds one layout resource id as an int constant.
 */
package app.core;

public abstract class ResourceIds7 {
   public static final int LAYOUT_RES_ID = 2131099833;
}
