package app.core;

/**
 * Functions with fixed number of arguments.
 */
public interface ArityFunction extends FunctionDelegate {
  /**
   * Number of parameters the function takes, fixed for each instance.
   */
  int getArity();
}
