package app.core;

public abstract class ElementFactory {
    /**
     * Builds an element with only its id set.
     */
    public static final Element build(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return new Element.Builder(id).build();
    }

    public static final Element buildWith(String id, UnaryCallback callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(callback, "block");
        Element.Builder builder = new Element.Builder(id);
        // The callback configures the builder before build() runs; later changes to the builder do
        // not reach the element.
        callback.invoke(builder);
        return builder.build();
    }
}
