/*
 * Callback adapter that casts its argument to a function builder and configures it under the name
 * given at construction.
 */
package app.core;

public class NamedInvoker
  implements UnaryCallback
{
  public final String name;
  
  public NamedInvoker(String paramString)
  {
    name = paramString;
  }
  
  public Object invoke(Object paramObject)
  {
    return PluginEventHandler.configureFunction(name, (FunctionsBuilder.ClassBuilder.FunctionBuilder)paramObject);
  }
}
