/*
 * Classifies one method name on a class. isExcluded builds a signature and records in holder.a the
 * first of four visibility kinds whose signature set contains it. a() then reports that kind, or
 * NOT_CONSIDERED when none was recorded.
 */
package app.core;

import app.core.B93;
import app.core.Xf0;
import app.core.ZQ;
import app.core.au1;
import app.core.du1;
import app.core.ig2;
import app.core.pp1;
import app.core.xL3;

public final class VisibilityFilter extends Xf0.b {
   public final String methodName;
   public final B93 holder;

   public VisibilityFilter(String methodName, B93 holder) {
      this.methodName = methodName;
      this.holder = holder;
   }

   @Override
   public boolean c(Object descriptor) {
      return this.isExcluded((ZQ)descriptor);
   }

   /**
    * The sets are tried in the order HIDDEN, VISIBLE, DEPRECATED_LIST_METHODS, DROP, so a
    * signature found in several gets the first. Returns true only when holder.a is still null
    * afterwards; a value left by an earlier call also makes it false.
    */
   public boolean isExcluded(ZQ javaClassDescriptor) {
      pp1.l(javaClassDescriptor, "javaClassDescriptor");
      String signature = ig2.a(xL3.a, javaClassDescriptor, this.methodName);
      du1 signatures = du1.a_4;
      if (signatures.f().contains(signature)) {
         this.holder.a = au1.a.HIDDEN;
      } else if (signatures.i().contains(signature)) {
         this.holder.a = au1.a.VISIBLE;
      } else if (signatures.c().contains(signature)) {
         this.holder.a = au1.a.DEPRECATED_LIST_METHODS;
      } else if (signatures.d().contains(signature)) {
         this.holder.a = au1.a.DROP;
      }

      return this.holder.a == null;
   }

   @Override
   public au1.a a() {
      au1.a visibility = (au1.a)this.holder.a;
      if (visibility == null) {
         visibility = au1.a.NOT_CONSIDERED;
      }

      return visibility;
   }
}
