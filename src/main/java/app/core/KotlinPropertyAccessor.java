/*
 * Property reference whose constructors supply an optional receiver, owning class, name, signature
 * and flag; get reads a value by calling the getter reflectively.
 */
package app.core;

public class KotlinPropertyAccessor extends PropertyReference {
    public KotlinPropertyAccessor(Class cls, String name, String signature, int type) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, type);
    }

    public KotlinPropertyAccessor(Object obj, Class cls, String name, String signature, int type) {
        super(obj, cls, name, signature, type);
    }

    public KotlinPropertyAccessor(KDeclarationContainer declarationContainer, String name, String signature) {
        // Flag is 0 for a KClass container and 1 otherwise; the owning class comes from casting to
        // TypedPlugin.
        super(CallableReference.NO_RECEIVER, ((TypedPlugin) declarationContainer).getPluginClass(), name, signature, declarationContainer instanceof KClass ? 0 : 1);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }
}
