package app.core;

/**
 * Passes the stored name together with the argument to
 * {@link PluginEventHandler#invokeProperty}.
 */
public class PropertyInvoker implements UnaryCallback {

  public final String name;

  public PropertyInvoker(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object o) {
    // The argument must be a Signature.Builder.Entry or null; anything else throws
    // ClassCastException.
    return PluginEventHandler.invokeProperty(name, (Signature.Builder.Entry) o);
  }
}
