/*
 * Options object with no fields: every instance equals every other, and the hash depends only on
 * the class.
 */
package app.core;

import com.google.android.gms.common.api.Api;

public final class EmptyApiOptions implements Api.ApiOptions {
   @Override
   public final boolean equals(Object other) {
      return other instanceof EmptyApiOptions;
   }

   @Override
   public final int hashCode() {
      return BundleUtils2.hashAll(EmptyApiOptions.class);
   }
}
