/*
 * Base for references to mutable properties. The getter, setter and delegate lookups all forward
 * to the reflected object, which computeReflected produces through Reflection.mutableProperty0,
 * and invoke() reads the current value through get().
 */
package app.core;

public abstract class PropertyReferenceBase extends MutableReferenceBase implements PropertyAccessor {
    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object receiver) {
        super(receiver);
    }

    @Override
    public ReadableProperty.Getter getGetter() {
        // The reflected object must implement PropertyAccessor, or this cast throws
        // ClassCastException. The same applies to getSetter and getDelegate.
        return ((PropertyAccessor) getReflected()).getGetter();
    }

    @Override
    public PropertyAccessor.Setter getSetter() {
        return ((PropertyAccessor) getReflected()).getSetter();
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return Reflection.mutableProperty0(this);
    }

    @Override
    public Object getDelegate() {
        return ((PropertyAccessor) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
