/*
 * Callback that receives a named event together with its parameter Bundle.
 */
package app.core;

import android.os.Bundle;

public interface EventListener {
  void onEvent(String event, Bundle params);
}
