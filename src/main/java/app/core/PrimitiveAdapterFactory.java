/*
 * Supplies converters for String and the eight primitive types, in both boxed and unboxed form,
 * and returns null for every other type. Requests share one scalar converter, while each response
 * type gets its own converter. Matching compares Type objects by identity, so a parameterized or
 * wildcard type never matches, even when its raw class is String.
 */
package app.core;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory for String and primitive types, boxed or not.
 */
public final class PrimitiveAdapterFactory extends BodyConverter.Factory {
    /** Creates a new factory instance. */
    public static PrimitiveAdapterFactory create() {
        return new PrimitiveAdapterFactory();
    }

    @Override public @Nullable
    BodyConverter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                       Annotation[] methodAnnotations, ServiceClient client) {
        // int.class and Integer.class are distinct Class objects, so both forms are listed; the
        // request side accepts the same types as the response side.
        if (type == String.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class || type == char.class
                || type == Character.class || type == double.class || type == Double.class
                || type == float.class || type == Float.class || type == int.class
                || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class) {
            return ScalarRequestConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public @Nullable BodyConverter responseBodyConverter( Type type,
                                                          Annotation[] annotations,  ServiceClient client) {
        // The checks run one at a time in order. A boolean response, for example, gets
        // BooleanBodyConverter whether it is declared as boolean or Boolean.
        if (type == String.class) {
            return StringResponseConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BooleanBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return CharResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return IntResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ShortResponseConverter.INSTANCE;
        }
        return null;
    }
}
