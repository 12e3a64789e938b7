/*
 * Stateless shared callback that casts its argument to AnnotationDescriptor and returns
 * AnnotationUtils.resolve's result.
 */
package app.core;

public class ResultMapper5 implements UnaryCallback {
  public static final ResultMapper5 INSTANCE = new ResultMapper5();

  @java.lang.Override
  public java.lang.Object invoke(java.lang.Object argument) {
    return AnnotationUtils.resolve((AnnotationDescriptor) argument);
  }
}
