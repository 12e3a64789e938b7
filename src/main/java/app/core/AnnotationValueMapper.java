/*
 * Turns plain Java values into constant-value objects. createConstantValue tests the runtime type
 * in a fixed order. Boxed primitives and String each get one wrapper. Each primitive array is
 * boxed into a list and passed to createArrayValue with the matching Store2 constant. null gives a
 * NullValue, and any other type gives null. createArrayValue converts the elements back through
 * createConstantValue, then wraps them in a TypedArrayValue when a descriptor supplies the element
 * type, or in an ArrayValue otherwise.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Creates constant values from plain Java values, primitive arrays and null. */
public final class AnnotationValueMapper {

    /**
     * Shared instance; the mapper has no instance fields, so one instance can serve every caller.
     */
    public static final AnnotationValueMapper instance = new AnnotationValueMapper();


    public final ArrayValue createTypedArray(List<? extends ValueHolder2> value, TypeBase type) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
        return new TypedArrayValue(value, type);
    }

    public static TypeBase arrayType(Store2 module, Visitable descriptor) {
        return arrayKotlinType(module, descriptor);
    }

    /**
     * Reads the primitive array type from the descriptor's key for the given store. Only the
     * descriptor is checked for null as an argument, and a null type from the key is rejected
     * rather than returned.
     */
    public static final TypeBase arrayKotlinType(Store2 store2, Visitable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SimpleType type = it.getKey().getPrimitiveArrayKotlinType(store2);
        Intrinsics.checkNotNullExpressionValue(type, "getPrimitiveArrayKotlinType(...)");
        return type;
    }

    // Bit 2 of the mask selects the default (null) descriptor.
    public static ValueHolder2 createConstantValueDefault(AnnotationValueMapper annotationValueMapper, Object obj, Visitable visitable, int chunk, Object clsResolver) {
        // For example chunk 2 passes null on as the descriptor, while chunk 0 passes visitable
        // unchanged.
        return annotationValueMapper.createConstantValue(obj, (chunk & 2) != 0 ? null : visitable);
    }

    public final ArrayValue createArrayValue(List<? extends Object> list, Visitable descriptor, Store2 module) {
        Iterable actual = ListUtils3.toList(list);
        ArrayList elements1 = new ArrayList<ValueHolder2>();
        for (Object item : actual) {
            // Elements are converted with no descriptor, so nested arrays never become typed
            // arrays. A null element still gives a NullValue and is kept. Only an unsupported
            // element gives null and is dropped, so the result can be shorter than the input list.
            ValueHolder2 valueHolder = createConstantValueDefault(this, item, null, 2, null);
            if (valueHolder != null) {
                elements1.add(valueHolder);
            }
        }
        // With a descriptor, its key gives the array type for the store passed in; an int[], for
        // example, arrives here with Store2.INT.
        if (descriptor != null) {
            SimpleType type = descriptor.getKey().getPrimitiveArrayKotlinType(module);
            Intrinsics.checkNotNullExpressionValue(type, "getPrimitiveArrayKotlinType(...)");
            return new TypedArrayValue(elements1, type);
        }
        ArrayTypeFunction holder = new ArrayTypeFunction(module);
        return new ArrayValue(elements1, holder);
    }

    public final ValueHolder2 createConstantValue(Object javaClass, Visitable descriptor) {
        Object value;
        Object v = javaClass;
        if (v instanceof Byte) {
            value = new ByteValue(((Number) v).byteValue());
        } else if (v instanceof Short) {
            value = new ShortValue(((Number) v).shortValue());
        } else if (v instanceof Integer) {
            value = new IntValue(((Number) v).intValue());
        } else if (v instanceof Long) {
            value = new LongValue(((Number) v).longValue());
        } else if (v instanceof Character) {
            value = new CharValue(((Character) v));
        } else if (v instanceof Float) {
            value = new FloatLiteral(((Number) v).floatValue());
        } else if (v instanceof Double) {
            value = new DoubleValue(((Number) v).doubleValue());
        } else if (v instanceof Boolean) {
            value = new BooleanValue(((Boolean) v));
        } else if (v instanceof String) {
            value = new StringValue(((String) v));
        } else if (v instanceof byte[]) {
            // For example new int[]{1, 2} becomes a list of two Integers, and each one comes back
            // from createConstantValue as an IntValue.
            value = createArrayValue(ArrayUtilsKt.toList(((byte[]) v)), descriptor, Store2.BYTE);
        } else if (v instanceof short[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((short[]) v)), descriptor, Store2.SHORT);
        } else if (v instanceof int[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((int[]) v)), descriptor, Store2.INT);
        } else if (v instanceof long[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((long[]) v)), descriptor, Store2.LONG);
        } else if (v instanceof char[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((char[]) v)), descriptor, Store2.CHAR);
        } else if (v instanceof float[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((float[]) v)), descriptor, Store2.FLOAT);
        } else if (v instanceof double[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((double[]) v)), descriptor, Store2.DOUBLE);
        } else if (v instanceof boolean[]) {
            value = createArrayValue(ArrayUtilsKt.toList(((boolean[]) v)), descriptor, Store2.BOOLEAN);
        } else {
            // Reached for any type not listed above, such as Object[] or a List; only null itself
            // still maps to a value here.
            if (v == null) {
                return new NullValue();
            }
            return null;
        }
        return (ValueHolder2)value;
    }

}
