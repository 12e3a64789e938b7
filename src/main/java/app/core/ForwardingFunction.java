/*
 * Adapts AnnotationResolver.resolve to UnaryCallback by forwarding each key, which must be an
 * AnnotationName, along with the stored owner.
 */
package app.core;

public class ForwardingFunction implements UnaryCallback {
  public final AnnotationResolver owner;

  public ForwardingFunction(AnnotationResolver owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke(Object key) {
    return AnnotationResolver.resolve(owner, (AnnotationName) key);
  }
}
