/*
 * Callable descriptor contract that adds a suspend flag, dispatch and extension receiver
 * accessors, and a substitution that returns a descriptor of the same kind.
 */
package app.core;

import java.util.List;

public interface FunctionDescriptorAlike extends CallableDescriptor {
    boolean isSuspend2();

    FunctionDescriptor2 getDispatchReceiverParameter();

    ReceiverParameterDescriptor getExtensionReceiverParameter();

    @Override
    List getTypeParameters();

    @Override
    TypeBase getReturnType();

    FunctionDescriptorAlike substitute2(TypeSubstitution typeSubstitution);
}
