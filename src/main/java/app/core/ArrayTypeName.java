package app.core;

public final class ArrayTypeName extends ElementDescBase {
    public final String arrayName;

    public ArrayTypeName(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, (DefaultConstructorMarker) null);
        // Appends "Array" to h(); the name is computed once at construction.
        arrayName = serialDescriptor.h() + "Array";
    }

    @Override
    public String getTypeName() {
        return arrayName;
    }
}
