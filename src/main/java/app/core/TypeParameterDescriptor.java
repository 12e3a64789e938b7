/*
 * Declares read access to a name, a list of upper bounds and a default type.
 */
package app.core;

import java.util.List;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
    String getName();

    List getUpperBounds();

    TypeRef getDefaultType();
}
