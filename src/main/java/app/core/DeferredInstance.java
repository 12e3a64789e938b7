/*
 * Stores a class and an argument map, and builds the instance only when invoke passes both to
 * Injector.newInstance and casts the result.
 */
package app.core;

import java.util.Map;

public class DeferredInstance<T> implements Function0 {

    public final Class<T> type;

    public final Map<Class<Object>, ?> arguments;

    public DeferredInstance(Class<T> type, Map<Class<Object>, ?> arguments) {
        this.type = type;
        this.arguments = arguments;
    }

    @Override
    public T invoke() {
        return (T) Injector.newInstance(this.type, this.arguments);
    }
}
