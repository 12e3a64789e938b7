/*
 * Defers creation of a value: each invoke call passes the stored module and registry to
 * Registry.createValue and returns its result.
 */
package app.core;

public class DeferredInvoker
    implements Function0
{
    public final Module module;
    public final Registry registry;

    public DeferredInvoker(Module module, Registry registry)
    {
        this.module = module;
        this.registry = registry;
    }

    @Override
    public Object invoke()
    {
        return Registry.createValue(module, registry);
    }
}
