/*
 * Function0 that asks DependencyGraph.Provider.provide for a value from the stored graph on every
 * invoke.
 */
package app.core;

public class ValueSupplier6 implements Function0 {
   public final DependencyGraph source;

   public ValueSupplier6(DependencyGraph graph) {
      this.source = graph;
   }

   @Override
   public Object invoke() {
      return DependencyGraph.Provider.provide(this.source);
   }
}
