/*
 * Placeholder function descriptor used in place of a real function. It is built once with a
 * special name, no receivers, empty parameter lists and an error return type. Every copy,
 * substitution and copy-builder path hands back this same object, so callers that try to derive a
 * changed function always get the placeholder. User data is always absent and the function is
 * never suspend.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class ErrorFunctionDescriptor extends SimpleFunctionDescriptorBase {
    /**
     * Returns null for every key once the key is checked to be non-null.
     */
    @Override
    public Object getUserData(TypedContainer.UserDataKeyType key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public boolean isSuspend() {
        return false;
    }

    /**
     * The collection is checked for null and then discarded, so the descriptor never records any
     * overrides.
     */
    @Override
    public void setOverriddenDescriptors(Collection overriddenDescriptors) {
        Intrinsics.checkNotNullParameter(overriddenDescriptors, "overriddenDescriptors");
    }

    /**
     * The name is a special name built from the ERROR_FUNCTION debug text, and the descriptor has
     * no source element. initialize gets null for both receivers and three empty lists. The return
     * type is an error type for a function's return, with modality OPEN and default visibility.
     */
    public ErrorFunctionDescriptor(ContainerDescriptor containingDeclaration) {
        super(containingDeclaration, null, Annotations.Companion.getEmpty(), AnnotationName.special(ErrorEntity.ERROR_FUNCTION.getDebugText()), Bindable.DescriptorBuilder.DECLARATION, SourceElement.NO_SOURCE);
        initialize(null, null, EmptyLists.emptyList(), EmptyLists.emptyList(), EmptyLists.emptyList(), ErrorTypes.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), TypeHolder.OPEN, Visibilities.DEFAULT);
    }

    /**
     * All four arguments must be non-null, but none is applied. The result is the same instance,
     * so an identity comparison between the original and the copy is true.
     */
    @Override
    public ExtendedSource copy(DeclarationDescriptor newOwner, TypeHolder modality, Visibility visibility, Bindable.DescriptorBuilder kind, boolean copyOverrides) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(modality, "modality");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(kind, "kind");
        return this;
    }

    /**
     * As with copy, the arguments are null-checked and then dropped. The returned object is this
     * descriptor, not a new substituted one.
     */
    @Override
    public FunctionDescriptorBase createSubstitutedCopy(DeclarationDescriptor newOwner, CallableDescriptor original, Bindable.DescriptorBuilder kind, AnnotationName newName, Annotations annotations, SourceElement source) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(source, "source");
        return this;
    }

    // Every builder step is ignored; building always yields this descriptor
    @Override
    public CallableDescriptor.CopyBuilder newCopyBuilder() {
        // The anonymous builder keeps no state, so the order of setter calls does not matter.
        // Setters that check their argument still throw on null even though the value is thrown
        // away.
        return new CallableDescriptor.CopyBuilder() {
            @Override
            public CallableDescriptor.CopyBuilder setPreserveSourceElement() {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setValueParameters(List parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder putUserData(TypedContainer.UserDataKeyType userDataKey, Object value) {
                Intrinsics.checkNotNullParameter(userDataKey, "userDataKey");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setDispatchReceiverParameter(ReceiverParameter receiver) {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setSignatureChange() {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setExtensionReceiverParameter(ReceiverParameter receiver) {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setAdditionalAnnotations(Annotations additionalAnnotations) {
                Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setName(AnnotationName name) {
                Intrinsics.checkNotNullParameter(name, "name");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setDropOriginalInContainingParts() {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setKind(Bindable.DescriptorBuilder kind) {
                Intrinsics.checkNotNullParameter(kind, "kind");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setReturnType(TypeModel type) {
                Intrinsics.checkNotNullParameter(type, "type");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setOriginal(Bindable original) {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setHiddenToOvercomeSignatureClash() {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setSubstitution(TypeSubstitution substitution) {
                Intrinsics.checkNotNullParameter(substitution, "substitution");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setVisibility(Visibility visibility) {
                Intrinsics.checkNotNullParameter(visibility, "visibility");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setCopyOverrides(boolean copyOverrides) {
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setModality(TypeHolder modality) {
                Intrinsics.checkNotNullParameter(modality, "modality");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setTypeParameters(List parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setOwner(DeclarationDescriptor owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                return this;
            }

            @Override
            public CallableDescriptor.CopyBuilder setHiddenForResolutionEverywhereBesideSupercalls() {
                return this;
            }

            @Override
            public ExtendedSource build() {
                // The qualified this refers to the enclosing descriptor, not to the builder.
                return ErrorFunctionDescriptor.this;
            }
        };
    }
}
