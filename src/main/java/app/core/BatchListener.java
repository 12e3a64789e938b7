/*
 * Declares a callback with two methods, each given a raw List of results.
 */
package app.core;

import java.util.List;

public  interface BatchListener {
      void onAdded(List results);

      void onRemoved(List results);
}
