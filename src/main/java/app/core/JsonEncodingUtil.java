/*
 * Helpers for JSON encoding: a test for leaf descriptor kinds, and a function that runs a writer
 * over a value and captures the element it emits.
 */
package app.core;

public abstract class JsonEncodingUtil {
    public static final boolean isCollapsible(TypeDescriptor descriptor) {
        return isLeafKind(descriptor);
    }

    public static final boolean isLeafKind(TypeDescriptor descriptor) {
        Object kind = descriptor.getKind();
        // True for any primitive kind and for the one singleton kind, which is compared by
        // identity; every other kind gives false.
        if ((kind instanceof PrimitiveTypeKind) || kind == NamedSingletonBase.Second.instance) {
            return true;
        }
        return false;
    }

    public static final SerialBase2 encodeToJsonElement(JsonElement2 json, Object input, DescriptorSerializer serializer) {
        NullChecks.checkParameter(json, "json");
        NullChecks.checkParameter(serializer, "serializer");
        // The writer hands its finished element to a callback instead of returning it, so the
        // lambda stores it in this holder.
        ObjectHolder result = new ObjectHolder();

        new JsonElementWriter(json, element -> storeResult(result, (SerialBase2) element))
                .encodeSerializableValue(serializer, input);

        Object value = result.value;
        // If the writer never called back, the holder is still null and the uninitialized check is
        // raised; the null return is reached only if that check does not throw.
        if (value == null) {
            NullChecks.throwUninitialized("result");
            return null;
        } else {
            return (SerialBase2) value;
        }
    }

    // Callback that keeps the encoded element in the holder
    public static final VoidResult storeResult(ObjectHolder result, SerialBase2 it) {
        // Rejects a null element; a second callback would overwrite the first stored one.
        NullChecks.checkParameter(it, "it");
        result.value = it;
        return VoidResult.INSTANCE;
    }
}
