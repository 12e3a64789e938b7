/*
 * Resolves a Class argument through ClassLookup; one shared stateless instance serves all callers.
 */
package app.core;

public class ClassFunction implements UnaryCallback {
  public static final ClassFunction INSTANCE = new ClassFunction();

  /**
   * Throws ClassCastException if the argument is not a Class.
   */
  @Override
  public Object invoke(Object clazz) {
    Class clazz2 = (Class) clazz;
    return ClassLookup.resolve(clazz2);
  }
}
