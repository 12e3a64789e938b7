/*
 * Extends j51 with a flag for external functions and a getter for the PropertyInfo container.
 */
package app.core;

import app.core.j51;

public interface FunctionDeclaration extends j51 {
    boolean isExternal();

    PropertyInfo getContainer();

}
