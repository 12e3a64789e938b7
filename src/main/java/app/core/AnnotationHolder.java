/*
 * Declares model elements that carry annotations, looked up by qualified name.
 */
package app.core;

import java.util.Collection;

public interface AnnotationHolder extends ModelElement {
    AnnotationElement findAnnotation(QualifiedName fqName);

    Collection getAnnotations();

    boolean isDeprecated();
}
