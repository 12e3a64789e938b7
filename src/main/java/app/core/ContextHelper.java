/*
 * Ignores the receiver and delegates to AppFactory.getInstance with the context.
 */
package app.core;

import android.content.Context;

public abstract class ContextHelper {

   public static final AppFactory getPlatformInstance(PlatformCompanion receiver, Context context) {
      return AppFactory.getInstance(context);
   }
}
