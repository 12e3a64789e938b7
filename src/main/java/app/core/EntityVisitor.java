/*
 * Double-dispatch callback interface for walking descriptor entities. Each method takes one
 * descriptor kind plus an opaque Object argument and returns an Object, so an implementation can
 * pass its own data through a traversal and produce a value for each node. Broad shapes such as
 * Declaration and the Alike types have their own entries next to the specific annotation, class,
 * constructor, enum and function descriptors.
 */
package app.core;

public interface EntityVisitor {
    Object visitAnnotationDescriptor(AnnotationDescriptor annotationDescriptor, Object obj);

    Object visitCalledFromJavaAnnotationDescriptor(CalledFromJavaAnnotationDescriptor calledFromJavaAnnotationDescriptor, Object obj);

    Object visitCallerSensitiveAnnotationDescriptor(CallerSensitiveAnnotationDescriptor callerSensitiveAnnotationDescriptor, Object obj);

    Object visitClassDescriptor(ClassDescriptor classDescriptor, Object obj);

    Object visitCompanionObjectDescriptor(CompanionObjectDescriptor companionObjectDescriptor, Object obj);

    Object visitConstructorDescriptor(ConstructorDescriptor constructorDescriptor, Object obj);

    Object visitConstructorDescriptorAlike(ConstructorDescriptorAlike constructorDescriptorAlike, Object obj);

    Object visitDeclaration(Declaration declaration, Object obj);

    Object visitEnumAnnotationDescriptor(EnumAnnotationDescriptor enumAnnotationDescriptor, Object obj);

    Object visitEnumEntryDescriptor(EnumEntryDescriptor enumEntryDescriptor, Object obj);

    Object visitFunctionDescriptor(FunctionDescriptor functionDescriptor, Object obj);

    Object visitFunctionDescriptorAlike(FunctionDescriptorAlike functionDescriptorAlike, Object obj);

    Object visitFunctionExpressionDescriptor(FunctionExpressionDescriptor functionExpressionDescriptor, Object obj);
}
