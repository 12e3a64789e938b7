/*
 * Calls a method non-virtually on a receiver and rethrows any failure unwrapped. The reflective
 * constructor of MethodHandles.Lookup is looked up once and cached in a static field for later
 * calls.
 */
package app.core;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SpecialInvoker {
    /**
     * Filled on first use without synchronization, so concurrent first calls may each look it up,
     * which only repeats the same work.
     */
    public static Constructor lookupConstructor;

    // Builds a fully privileged Lookup through its private constructor so the method can be invoked non-virtually.
    public static Object invokeSpecial(Method method, Class cls, Object receiver, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            Constructor constructor = lookupConstructor;
            if (constructor == null) {
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(new Class[]{Class.class, int.class});
                constructor.setAccessible(true);
                lookupConstructor = constructor;
            }
            // The lookup is created for cls itself, so unreflectSpecial resolves the method as
            // seen from that class rather than through overriding. The receiver is bound first,
            // and args are passed as the remaining arguments.
            return ((MethodHandles.Lookup) constructor.newInstance(new Object[]{cls, -1})).unreflectSpecial(method, cls).bindTo(receiver).invokeWithArguments(args);
        } catch (Throwable thrown) {
            // Every throwable, including one thrown by the invoked method, propagates unchanged
            // whether or not it is among the declared exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
