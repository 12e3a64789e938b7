/*
 * Wraps a stored name as a one-argument callback that casts its argument to a function builder and
 * passes both to PluginEventHandler.bindFunction.
 */
package app.core;

public class ArgBinder implements UnaryCallback {
   public final String name;

   public ArgBinder(String name) {
      this.name = name;
   }

   @Override
   public Object invoke(Object builder) {
      return PluginEventHandler.bindFunction(this.name, (FunctionsBuilder.ClassBuilder.FunctionBuilder)builder);
   }
}
