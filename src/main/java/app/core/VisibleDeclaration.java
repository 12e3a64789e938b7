/*
 * Declaration contract that adds external, lateinit and open flags and type parameters to a
 * subscribable declaration with visibility.
 */
package app.core;

public interface VisibleDeclaration extends Subscribable, DeclarationWithVisibility {
    boolean isExternal();

    boolean isLateinit();

    boolean isOpen();

    TypeHolder getTypeParameters();

    @Override
    SourceElement2 getVisibility();
}
