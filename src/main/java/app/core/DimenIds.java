/*
 * Two fixed dimension resource ids for small and large margins.
 */
package app.core;

/**
 * Resource ids.
 */
public abstract class DimenIds {
  public static final int marginSmall = 2131165323;
  public static final int marginLarge = 2131165324;
}
