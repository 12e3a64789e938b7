/*
 * Extends CallableDescriptor and redeclares newCopyBuilder, adding no members of its own.
 */
package app.core;

public interface ExtendedSource extends CallableDescriptor {

    @Override
    CallableDescriptor.CopyBuilder newCopyBuilder();
}
