package app.core;

/**
 * Property reference whose getter, setter and delegate all come from getReflected(); each call
 * casts that result to Property, so a reflected object of another type throws ClassCastException.
 */
public abstract class AbstractMutablePropertyReference extends ObjectBase implements Property {

    public AbstractMutablePropertyReference() {
    }

    public AbstractMutablePropertyReference(Object object) {
        super(object);
    }

    @Override
    public ReadableProperty.GetterSpec getGetter() {
        return ((Property) getReflected()).getGetter();
    }

    @Override
    public Property.Setter getSetter() {
        return ((Property) getReflected()).getSetter();
    }

    public AbstractMutablePropertyReference(Object object, Class<?> cls, String str, String str2, int i) {
        super(object, cls, str, str2, i);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return Reflection.e(this);
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((Property) getReflected()).getDelegate(obj);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }
}
