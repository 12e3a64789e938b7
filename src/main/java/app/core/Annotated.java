/*
 * Contract for objects that return a list of their annotations.
 */
package app.core;

import java.util.List;

public interface Annotated {
      List getAnnotations();
}
