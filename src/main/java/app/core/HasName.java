/*
 * Contract for any type that exposes an AnnotationName through getName.
 */
package app.core;

public interface HasName {

  AnnotationName getName();
}
