package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayTypeName extends ElementDescBase {
    public final String arrayName;

    public ArrayTypeName(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, (DefaultConstructorMarker) null);
        // Appends "Array" to getSerialName(); the name is computed once at construction.
        arrayName = serialDescriptor.getSerialName() + "Array";
    }

    @Override
    public String getTypeName() {
        return arrayName;
    }
}
