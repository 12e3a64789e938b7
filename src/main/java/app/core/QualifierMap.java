/*
 * Looks up a default NullabilityAnnotation per AnnotationTarget; getQualifier gives null for
 * targets without an entry, and getDefaults returns the constructor's map itself.
 */
package app.core;

import java.util.EnumMap;

public final class QualifierMap {
   public final EnumMap defaults;

   public QualifierMap(EnumMap<AnnotationTarget, NullabilityAnnotation> defaultQualifiers) {
      Intrinsics.checkNotNullParameter(defaultQualifiers, "defaultQualifiers");
      this.defaults = defaultQualifiers;
   }

   public final NullabilityAnnotation getQualifier(AnnotationTarget element) {
      return (NullabilityAnnotation)this.defaults.get(element);
   }

   public final EnumMap getDefaults() {
      return this.defaults;
   }
}
