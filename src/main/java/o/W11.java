/*
 * Wraps an X11 value and hands it naming queries, equality, hashing and text. It also keeps an
 * optional link to a parent W11. Children made by b record the current instance as their parent.
 * Otherwise, d() derives the parent from the wrapped value on first request and caches it. The
 * nested a builds instances from a single mr2.
 */
package o;

import java.util.List;

public final class W11 {
   public static final W11.a c = new W11.a(null);
   public static final W11 d = new W11("");
   public final X11 a;
   /**
    * Parent link. Being transient, it is skipped by Java serialization. It is set by the
    * three-argument constructor or filled lazily by d().
    */
   public transient W11 b;

   public W11(String fqName) {
      pp1.l(fqName, "fqName");
      this.a = new X11(fqName, this);
   }

   public W11(X11 fqName) {
      pp1.l(fqName, "fqName");
      this.a = fqName;
   }

   public W11(X11 fqName, W11 parent) {
      this.a = fqName;
      this.b = parent;
   }

   public final String a() {
      return this.a.a();
   }

   public final W11 b(mr2 name) {
      pp1.l(name, "name");
      return new W11(this.a.b(name), this);
   }

   public final boolean c() {
      return this.a.e();
   }

   // Lazily computes and caches the parent name.
   public final W11 d() {
      W11 parent = this.b;
      if (parent != null) {
         return parent;
      } else {
         // When c() is true, no parent is derived and the call throws IllegalStateException
         // instead.
         if (this.c()) {
            throw new IllegalStateException("root");
         } else {
            W11 computed = new W11(this.a.g());
            this.b = computed;
            return computed;
         }
      }
   }

   public final List e() {
      return this.a.h();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof W11)) {
         return false;
      } else {
         // Only the wrapped X11 is compared, so the cached parent never affects equality or the
         // hash code.
         return pp1.g(this.a, ((W11)other).a);
      }
   }

   public final mr2 f() {
      return this.a.j();
   }

   public final mr2 g() {
      return this.a.k();
   }

   public final boolean h(mr2 segment) {
      pp1.l(segment, "segment");
      return this.a.l(segment);
   }

   @Override
   public int hashCode() {
      return this.a.hashCode();
   }

   public final X11 i() {
      return this.a;
   }

   @Override
   public String toString() {
      return this.a.toString();
   }

   public static final class a {
      public a() {
      }

      public a(Tm0 marker) {
         this();
      }

      public final W11 a(mr2 shortName) {
         pp1.l(shortName, "shortName");
         return new W11(X11.e.a(shortName));
      }
   }
}
