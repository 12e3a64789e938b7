/*
 * Represents a read-only set of annotations that can be iterated and searched by fully qualified
 * name. AnnotationsFactory is the entry point: of() maps an empty list to the single shared EMPTY
 * instance and wraps any other list in an AnnotationCollection. AnnotationHelpers holds the shared
 * lookup logic, a linear scan that implementations can reuse.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public interface Annotations extends Iterable, DialogMarker {
   /**
    * FACTORY and AnnotationsFactory.INSTANCE name the same object.
    */
   public static final Annotations.AnnotationsFactory FACTORY = Annotations.AnnotationsFactory.INSTANCE;

   Binding findAnnotation(FqName fqName);

   boolean isEmpty();

   boolean hasAnnotation(FqName fqName);

   public static final class AnnotationsFactory {
      public static final AnnotationsFactory INSTANCE = new AnnotationsFactory();

      /**
       * EMPTY holds no state and answers every query the same way: it iterates nothing, finds
       * nothing and reports itself empty.
       */
      public static final Annotations EMPTY = new Annotations() {
         @Override
         public Iterator iterator() {
            return CollectionsKt.emptyList().iterator();
         }

         @Override
         public Binding findAnnotation(FqName fqName) {
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            return null;
         }

         @Override
         public boolean hasAnnotation(FqName fqName) {
            // Goes through the helper, which calls this object's own findAnnotation, so a non-null
            // name always yields false.
            return Annotations.AnnotationHelpers.hasAnnotation(this, fqName);
         }

         @Override
         public boolean isEmpty() {
            return true;
         }

         @Override
         public String toString() {
            return "EMPTY";
         }
      };

      public AnnotationsFactory() {
      }

      public final Annotations of(List annotations) {
         Intrinsics.checkNotNullParameter(annotations, "annotations");
         // An empty list never creates a new object; every such call returns the same EMPTY
         // instance.
         return annotations.isEmpty() ? this.empty() : new AnnotationCollection(annotations);
      }

      public final Annotations empty() {
         return EMPTY;
      }
   }

   public abstract static class AnnotationHelpers {
      // Returns the first annotation whose name equals fqName, or null if there is none.
      public static Binding findAnnotation(Annotations $this, FqName fqName) {
         Intrinsics.checkNotNullParameter(fqName, "fqName");
         // Scans in iteration order, so when several annotations share a name the earliest one
         // wins, and the cost grows with the size of the set.
         Iterator iterator = $this.iterator();
         while (iterator.hasNext()) {
            Object annotation = iterator.next();
            // Each element is cast to Binding, so a set holding anything else fails here with
            // ClassCastException; areEqual compares the names null-safely.
            if (Intrinsics.areEqual(((Binding)annotation).getFqName(), fqName)) {
               return (Binding)annotation;
            }
         }
         return null;
      }

      public static boolean hasAnnotation(Annotations $this, FqName fqName) {
         Intrinsics.checkNotNullParameter(fqName, "fqName");
         // Dispatches to the instance's own findAnnotation, not the helper above, so an override
         // of that method changes this result too.
         return $this.findAnnotation(fqName) != null;
      }
   }
}
