/*
 * Describes a callable declaration: it exposes its original and source descriptors, value
 * parameters and modifier flags such as inline, suspend, infix and tailrec, and it can produce
 * variants of itself. A variant comes either from substitute, which applies a TypeSubstitutor, or
 * from newCopyBuilder. Each setter on that builder returns the builder, so calls chain, and
 * build() produces the new descriptor.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends Bindable {
    CallableDescriptor copy();

    @Override
    DeclarationDescriptor getOriginal();

    /**
     * Separate from getOriginal; it returns the descriptor that this one was derived from, as a
     * CallableDescriptor rather than a general declaration.
     */
    CallableDescriptor getSourceDescriptor();

    @Override
    Collection getValueParameters();

    boolean isActual();

    boolean isExpect();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isTailrec();

    CopyBuilder newCopyBuilder();

    /**
     * Produces the descriptor with its types passed through the given substitutor; copy takes no
     * arguments and applies none.
     */
    CallableDescriptor substitute(TypeSubstitutor typeSubstitutor);

    /**
     * Setters record the changes for the copy; nothing is produced until build() is called, so
     * every setter call must come before it.
     */
    public interface CopyBuilder {
        CallableDescriptor build();

        CopyBuilder clearOriginal();

        CopyBuilder clearSubstitution();

        CopyBuilder clearTailrec();

        CopyBuilder putUserData(TypedContainer.UserDataKeyType userDataKeyType, Object obj);

        CopyBuilder setContainingDeclaration(DeclarationContainer container);

        CopyBuilder setExtensionReceiver(StateHolder3 stateHolder);

        CopyBuilder setHiddenForResolutionEverywhereBesideSupercalls();

        CopyBuilder setModality(AnnotationName modality);

        CopyBuilder setOriginal();

        CopyBuilder setOriginalBuilder(Bindable.DescriptorBuilder builder);

        CopyBuilder setOriginalDescriptor(DeclarationDescriptor parent);

        CopyBuilder setOwner(Bindable descriptor);

        CopyBuilder setPreserveSource(boolean preserve);

        CopyBuilder setReturnType(StateHolder3 outType);

        CopyBuilder setSubstitution(TypeSubstitution substitution);

        CopyBuilder setTypeHolder(TypeHolder typeHolder);

        CopyBuilder setTypeParameterList(List list);

        CopyBuilder setTypeParameters(TypeParameterList typeParameterList);

        CopyBuilder setValueParameters(List list);

        CopyBuilder setVisibility(Annotations v);
    }
}
