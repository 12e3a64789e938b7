/*
 * Describes a named source with a primary ClassId and a secondary AnnotationName.
 */
package app.core;

public interface DataProvider extends HasName {

  ClassId getPrimaryItem();

  AnnotationName getSecondaryItem();
}
