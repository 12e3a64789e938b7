/*
 * Declares one method that builds a BundleModel from a Context and a Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ContextBundleFactory {
  public BundleModel create(Context context, Bundle bundle);
}
