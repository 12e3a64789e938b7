/*
 * Adapts an InvocationChain.Handler to UnaryCallback, passing the stored handler and the argument,
 * cast to AnnotationName, to the handler type's apply.
 */
package app.core;

public class ChainedInvoker implements UnaryCallback {
  public final InvocationChain.Handler handler;

  public ChainedInvoker(InvocationChain.Handler handler) {
    this.handler = handler;
  }

  @java.lang.Override
  public java.lang.Object invoke(java.lang.Object argument) {
    return ((InvocationChain.Handler) null).apply(handler, (AnnotationName) argument);
  }
}
