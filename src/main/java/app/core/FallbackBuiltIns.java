/*
 * Provides one shared built-ins instance, built when the class loads. It uses a MemoizedCache
 * labelled "FallbackBuiltIns", is initialized with true, and has a declaration filter that accepts
 * everything. getInstance and Companion.getBuiltIns both return that same INSTANCE.
 */
package app.core;

public final class FallbackBuiltIns extends BuiltInsBase {
   public static final Companion Companion = new Companion((ConstructorMarker)null);
   public static final BuiltInsBase INSTANCE;

   static {
      INSTANCE = new FallbackBuiltIns();
   }

   public FallbackBuiltIns() {
      super(new MemoizedCache("FallbackBuiltIns"));
      // initialize runs in the constructor, so INSTANCE is initialized before anyone can read it.
      this.initialize(true);
   }

   public static final BuiltInsBase getInstance() {
      return INSTANCE;
   }

   @Override
   public DescriptorFilter.AcceptAllFilter getDeclarationFilter() {
      return DescriptorFilter.AcceptAllFilter.INSTANCE;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(ConstructorMarker marker) {
         this();
      }

      public final BuiltInsBase getBuiltIns() {
         return FallbackBuiltIns.getInstance();
      }
   }
}
