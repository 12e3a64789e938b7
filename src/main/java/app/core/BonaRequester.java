/*
 * Sends a session toggle for an id through BonaClient and turns the reply into a RequestResult.
 * The reply becomes SUCCESS, CONFLICT, or ERROR carrying the server's error message. requestBona
 * makes the call, and the companion's toResult does the mapping, so the mapping can also be used
 * without a request instance.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BooleanResponse;

import core.BonaClient;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BonaRequester {
   public static final BonaRequester.Companion Companion = new BonaRequester.Companion((DefaultConstructorMarker)null);

   public final RequestResult requestBona(boolean enabled, long id) {
      BonaResponse response = BonaClient.sendPasSession(id, enabled);
      return Companion.toResult(response);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final RequestResult toResult(BonaResponse response) {
         // Success needs a non-null response whose own success flag and whose BooleanResponse
         // payload flag are both true. Every other case falls into this branch.
         if(response == null || !response.isSuccess() || !((BooleanResponse)response.getResponseData()).isSuccess()) {
            // A null response throws here instead of being classified as CONFLICT or ERROR.
            Intrinsics.checkNotNull(response);
            if(ResponseConflictChecker.isConflict(response)) {
               return RequestResult.CONFLICT;
            }

            // The message is set on the ERROR value itself, so that value carries the latest
            // failure's message.
            RequestResult result = RequestResult.ERROR;
            result.setMessage(response.getErrorData().getMessage());
            return result;
         }

         return RequestResult.SUCCESS;
      }
   }
}
