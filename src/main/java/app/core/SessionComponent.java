/*
 * Declaration that exposes its scope, string resources, handler and proto message.
 */
package app.core;

public interface SessionComponent extends DeclarationDescriptor, VisibleDeclaration {
    ComponentScope getScope();

    StringResources2 getStringResources();

    ComponentHandler getHandler();
    ProtoMessage getProtoMessage();
}
