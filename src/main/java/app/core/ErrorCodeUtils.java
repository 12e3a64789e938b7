/*
 * Sorts integer error codes into overlapping groups by fixed membership tests.
 */
package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class ErrorCodeUtils {
   /**
    * A separate set of three codes that none of the predicates below consult.
    */
   public static final Set knownErrorCodes = SetsKt.setOf(new Integer[]{800101, 800200, 800210});

   public static final Set getKnownErrorCodes() {
      return knownErrorCodes;
   }

   /**
    * True for the three auth codes and for 400302, so 400309 is transient but not retryable.
    */
   public static final boolean isRetryableError(int code) {
      if (!isAuthError(code) && code != 400302) {
         return false;
      } else {
         return true;
      }
   }

   public static final boolean isTransientError(int code) {
      if (code != 400302 && code != 400309) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Union of the transient and auth groups: 400300, 400301, 400302, 400309 and 400310.
    */
   public static final boolean isRecoverableError(int code) {
      if (!isTransientError(code) && !isAuthError(code)) {
         return false;
      } else {
         return true;
      }
   }

   public static final boolean isAuthError(int code) {
      if (code != 400310 && code != 400301 && code != 400300) {
         return false;
      } else {
         return true;
      }
   }
}
