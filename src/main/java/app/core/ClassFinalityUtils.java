/*
 * Reports whether a descriptor's modality is FINAL and its kind is anything other than an enum
 * class.
 */
package app.core;

public abstract class ClassFinalityUtils {

    public static final boolean isFinalNonEnum(FunctionDescriptor2 descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return descriptor.getModality() == TypeHolder.FINAL && descriptor.getKind() != DescriptorKind.ENUM_CLASS;
    }
}
