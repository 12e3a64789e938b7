/*
 * Looks up string resources by name, and finds the package name that resources resolve under.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourceLookup {
   public static final String getAlternate(String name, Resources resources, String packageName) {
      int identifier = resources.getIdentifier(name, "string", packageName);
      // An identifier of 0 means no string resource has that name, so null is returned.
      if (identifier == 0) {
         return null;
      } else {
         String result;
         try {
            result = resources.getString(identifier);
         } catch (Resources.NotFoundException e) {
            // A resource that resolves but cannot be read also gives null.
            result = null;
         }

         return result;
      }
   }

   public static String getResourcePackageName(Context context) {
      String result;
      try {
         result = context.getResources().getResourcePackageName(ResourceIds.packageAnchor);
      } catch (Resources.NotFoundException e) {
         // When ResourceIds.packageAnchor cannot be resolved, the app's own package name is used
         // instead.
         result = context.getPackageName();
      }

      return result;
   }
}
