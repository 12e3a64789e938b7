/*
 * Declares a factory that creates a ViewController from a Context and extras Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ViewFactory4 {
  ViewController create(Context context, Bundle extras);
}
