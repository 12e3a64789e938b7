/*
 * A shared one-argument Kotlin function object that at once fails the ListErrorHandler it
 * receives, completing it with a null result and a SendbirdException with the message "Query in
 * progress." and code 800170.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueryInProgressHandler2 extends Lambda implements Function1 {
   public static final QueryInProgressHandler2 INSTANCE = new QueryInProgressHandler2();

   public QueryInProgressHandler2() {
      super(1);
   }

   public final void accept(ListErrorHandler handler) {
      Intrinsics.checkNotNullParameter(handler, "it");
      handler.onComplete(null, new SendbirdException("Query in progress.", 800170));
   }

   @Override
   public Object invoke(Object handler) {
      // This is the untyped Function1 entry point; an argument that is not a ListErrorHandler
      // fails the cast.
      this.accept((ListErrorHandler)handler);
      return Unit.INSTANCE;
   }
}
