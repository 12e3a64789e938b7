/*
 * Exposes ClassMappers.map as one shared Function1, casting its argument to Class.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ClassMapper2 implements Function1 {
    public static final ClassMapper2 INSTANCE = new ClassMapper2();

    @Override
    public Object invoke(Object obj) {
        return ClassMappers.map((Class) obj);
    }
}
