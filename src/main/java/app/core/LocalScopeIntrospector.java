/*
 * Singleton Pv1 subclass that rejects member introspection. B, C, G and f all call
 * throwIntrospectionUnsupported, which throws ez1 with a message that reflection on local
 * functions, lambdas, anonymous functions, local variables and typealiases is not supported. D is
 * the exception: it returns null instead of throwing, so callers of D must handle null.
 */
package app.core;

import java.util.Collection;

import kotlin.KotlinNothingValueException;

import app.core.Pv1;
import app.core.ez1;
import app.core.mr2;
import app.core.pp1;
import app.core.x03;

public final class LocalScopeIntrospector extends Pv1 {
   public static final LocalScopeIntrospector INSTANCE = new LocalScopeIntrospector();

   @Override
   public Collection B() {
      this.throwIntrospectionUnsupported();
      // throwIntrospectionUnsupported always throws, so this line is never reached; it only
      // satisfies the declared return type.
      throw new KotlinNothingValueException();
   }

   @Override
   public Collection C(mr2 name) {
      pp1.l(name, "name");
      this.throwIntrospectionUnsupported();
      throw new KotlinNothingValueException();
   }

   @Override
   public x03 D(int index) {
      // Unlike the other overrides, this returns null for every index rather than failing.
      return null;
   }

   @Override
   public Collection G(mr2 name) {
      pp1.l(name, "name");
      this.throwIntrospectionUnsupported();
      throw new KotlinNothingValueException();
   }

   public final Void throwIntrospectionUnsupported() {
      throw new ez1("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
   }

   @Override
   public Class f() {
      this.throwIntrospectionUnsupported();
      throw new KotlinNothingValueException();
   }
}
