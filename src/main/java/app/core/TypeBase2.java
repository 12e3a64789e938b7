/*
 * Abstract base with no members beyond a no-argument constructor.
 */
package app.core;

public abstract class TypeBase2 {
  public TypeBase2() {}
}
