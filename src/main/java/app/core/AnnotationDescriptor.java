/*
 * Adapts a runtime java.lang.annotation.Annotation instance to AnnotationInterface. Its class and
 * class key are derived from the annotation's own type, and its arguments are read reflectively by
 * calling each declared element method. Identity of the wrapped instance, not annotation equality,
 * decides equals and hashCode.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationDescriptor extends AnnotationBase implements AnnotationInterface {
    public final Annotation annotation;

    public AnnotationDescriptor(Annotation annotation) {
        super();
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }

    @Override // app.core.AnnotationInterface
    public boolean isExternal() {
        return false;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }

    @Override // app.core.AnnotationInterface
    public ReflectionClassResult resolveClass() {
        return new ReflectionClassResult(KClassFactory.javaClass(KClassFactory.annotationClass(this.annotation)));
    }

    public boolean equals(Object other) {
        // Two descriptors are equal only when they wrap the very same annotation object (==), not
        // merely equal annotations.
        return (other instanceof AnnotationDescriptor) && this.annotation == ((AnnotationDescriptor) other).annotation;
    }

    @Override // app.core.AnnotationInterface
    public ClassKey getClassKey() {
        return ClassIdResolver.classKeyOf(KClassFactory.javaClass(KClassFactory.annotationClass(this.annotation)));
    }

    @Override // app.core.AnnotationInterface
    public Collection getArguments() {
        try {
            // An annotation type's declared methods are its elements, so each one yields one
            // argument.
            Method[] declaredMethods = KClassFactory.javaClass(KClassFactory.annotationClass(this.annotation)).getDeclaredMethods();
            Intrinsics.checkNotNullExpressionValue(declaredMethods, "getDeclaredMethods(...)");
            Collection arguments = new ArrayList<>(declaredMethods.length);
            for (Method method : declaredMethods) {
                AnnotationArgument.Factory factory = AnnotationArgument.Companion;
                // Element methods take no parameters; invoking one with a null argument array
                // returns that element's value for this annotation.
                Object value = method.invoke(this.annotation, (Object[]) null);
                Intrinsics.checkNotNullExpressionValue(value, "invoke(...)");
                // Each value is paired with the element's method name, so the collection has one
                // entry per declared element, in the order getDeclaredMethods returns them.
                arguments.add(factory.create(value, AnnotationName.of(method.getName())));
            }
            return arguments;
        } catch (Throwable thrown) {
            // Any reflective failure is thrown on as-is, without wrapping.
            throw rethrow(thrown);
        }
    }

    public int hashCode() {
        // Identity hash, matching the reference comparison in equals.
        return System.identityHashCode(this.annotation);
    }

    @Override // app.core.AnnotationInterface
    public boolean isSynthetic() {
        return false;
    }

    public String toString() {
        return AnnotationDescriptor.class.getName() + ": " + this.annotation;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
