/*
 * Base for Kotlin mutable property references whose getter, setter and delegate lookups all go to
 * the reflected property object. getReflected obtains that object through computeReflected, which
 * asks Reflection.e. Each accessor casts the result to Property, so a reflected object of another
 * type fails with ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class AbstractMutablePropertyReference extends MutablePropertyReference implements Property {

    public AbstractMutablePropertyReference() {
    }

    public AbstractMutablePropertyReference(Object object) {
        super(object);
    }

    @Override
    public KProperty1.Getter getGetter() {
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
    public KCallable computeReflected() {
        return Reflection.e(this);
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((Property) getReflected()).getDelegate(obj);
    }

    @Override
    public Object invoke(Object obj) {
        // Lets the reference be called as a one-argument function: invoking it reads the property
        // on receiver obj.
        return get(obj);
    }
}
