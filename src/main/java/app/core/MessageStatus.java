/*
 * Three message statuses, each holding a string value equal to its constant name;
 * Companion.fromValue maps a string back to a status.
 */
package app.core;

import app.core.Tm0;
import app.core.jX3;
import app.core.pp1;

public enum MessageStatus {
   NONE("NONE"),
   SENT("SENT"),
   READ("READ");

   public static final Companion Companion = new Companion(null);
   private final String value;

   private MessageStatus(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static final class Companion {

      public Companion() {
      }

      public Companion(Tm0 marker) {
         this();
      }

      /**
       * Scans the constants in declaration order and keeps the first whose value passes jX3.J
       * against the input with the true flag, so NONE is tested before SENT and READ.
       */
      public final MessageStatus fromValue(String value) {
         pp1.l(value, "value");
         MessageStatus[] statuses = values();
         int count = statuses.length;

         MessageStatus match = null;
         for(int index = 0; index < count; ++index) {
            MessageStatus status = statuses[index];
            if (jX3.J(status.getValue(), value, true)) {
               match = status;
               break;
            }
         }

         // Unknown values fall back to SENT.
         if (match == null) {
            return SENT;
         }

         return match;
      }
   }
}
