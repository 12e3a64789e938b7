/*
 * Singleton UnaryFunction that hands its argument to ParameterizedTypes.resolve; an argument that
 * is not a ParameterizedType throws ClassCastException.
 */
package app.core;

import java.lang.reflect.ParameterizedType;

public class ParameterizedTypeResolver implements UnaryFunction {
    public static final ParameterizedTypeResolver INSTANCE = new ParameterizedTypeResolver();

    @Override
    public Object invoke(Object parameterizedType) {
        return ParameterizedTypes.resolve((ParameterizedType) parameterizedType);
    }
}
