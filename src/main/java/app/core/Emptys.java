/*
 * Shared constant functions and static helpers that ignore their arguments or return them
 * unchanged. They are exposed both as Kotlin function objects and as plain static methods. The
 * call-prefixed methods delegate to the final methods of the same shape, and the two getters
 * return the matching constants.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class Emptys {
   public static final Function1<Object, Boolean> IGNORE_ARG = ValueMapper1.INSTANCE;
   public static final Function1<Object, Unit> IGNORE_ARG_UNIT = ValueMapper2.INSTANCE;
   /**
    * Holds NoOpFunction.INSTANCE, which returns null for any argument.
    */
   public static final Function1<Object, Object> IGNORE_TWO_ARGS = NoOpFunction.INSTANCE;
   public static final Function1<Object, Object> IGNORE_THREE_ARGS = ValueMapper3.INSTANCE;
   public static final Function2<Object, Object, Object> IDENTITY_FUNCTION = BinaryFunctionAdapter.INSTANCE;
   public static final Function3 IDENTITY_WITH_ARG = TernaryInvoker.INSTANCE;

   public static final boolean alwaysTrue(Object value) {
      // True for every input, null included.
      return true;
   }

   public static final Unit ignoreOne(Object value) {
      return Unit.INSTANCE;
   }

   public static final Unit ignoreTwo(Object first, Object second) {
      return Unit.INSTANCE;
   }

   public static final Unit ignoreThree(Object first, Object second, Object third) {
      return Unit.INSTANCE;
   }

   public static final Object identity(Object value) {
      // Returns the very same reference, null included.
      return value;
   }

   public static Object callIdentity(Object value) {
      return identity(value);
   }

   public static boolean callAlwaysTrue(Object value) {
      return alwaysTrue(value);
   }

   public static Unit callIgnoreOne(Object value) {
      return ignoreOne(value);
   }

   public static Unit callIgnoreTwo(Object first, Object second) {
      return ignoreTwo(first, second);
   }

   public static Unit callIgnoreThree(Object first, Object second, Object third) {
      return ignoreThree(first, second, third);
   }

   public static final Function1<Object, Unit> getIGNORE_ARG_UNIT() {
      return IGNORE_ARG_UNIT;
   }

   public static final Function3 getIDENTITY_WITH_ARG() {
      return IDENTITY_WITH_ARG;
   }
}
