/*
 * Adapts ModuleMappings.map to a UnaryCallback through a shared instance, casting each argument to
 * Visitable.
 */
package app.core;

public class ModuleMapper implements UnaryCallback {
    public static final ModuleMapper instance = new ModuleMapper();

    @Override
    public Object invoke(Object obj) {
        return ModuleMappings.map((Visitable) obj);
    }

}
