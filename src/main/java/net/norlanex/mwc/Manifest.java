/*
 * Holds app-specific permission name strings for the com.garvivan.mwcapp package.
 */
package net.norlanex.mwc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.garvivan.mwcapp.permission.C2D_MESSAGE";
    public static final String RECEIVE = "com.garvivan.mwcapp.permission.RECEIVE";
  }
}
