package app.core;

import kotlin.Function;

/**
 * Functions with fixed number of arguments.
 */
public interface ArityFunction extends Function {
  /**
   * Number of parameters the function takes, fixed for each instance.
   */
  int getArity();
}
