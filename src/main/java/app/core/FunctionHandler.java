/*
 * Declares one invoke callback that takes a KeyedValue key and a list and returns an Object.
 */
package app.core;

import java.util.List;

public interface FunctionHandler {

    Object invoke(KeyedValue key, List list);
}
