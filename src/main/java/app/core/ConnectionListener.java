/*
 * A Glide lifecycle listener with a nested callback that reports a boolean result.
 */
package app.core;

import com.bumptech.glide.manager.LifecycleListener;

public interface ConnectionListener extends LifecycleListener {
   public interface ResultCallback {
      void onResult(boolean result);
   }
}
