/*
 * Bundles a name resolver, a class proto, a metadata version and a source element into one
 * immutable value that rejects nulls at construction. The fields are public and final, so the
 * getters and direct field reads give the same references. toString, hashCode and equals are all
 * built from these four fields in the same order, so equal instances hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ClassData {
   public final StringResources2 nameResolver;
   public final ClassProto classProto;
   public final MetadataVersion metadataVersion;
   public final SourceElement sourceElement;

   /**
    * Each argument is checked before any field is assigned, so a null throws and no partly filled
    * instance escapes.
    */
   public ClassData(StringResources2 nameResolver, ClassProto classProto, MetadataVersion metadataVersion, SourceElement sourceElement) {
      Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
      Intrinsics.checkNotNullParameter(classProto, "classProto");
      Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
      Intrinsics.checkNotNullParameter(sourceElement, "sourceElement");
      this.nameResolver = nameResolver;
      this.classProto = classProto;
      this.metadataVersion = metadataVersion;
      this.sourceElement = sourceElement;
   }

   public final StringResources2 getNameResolver() {
      return this.nameResolver;
   }

   public final ClassProto getClassProto() {
      return this.classProto;
   }

   public final MetadataVersion getMetadataVersion() {
      return this.metadataVersion;
   }

   public final SourceElement getSourceElement() {
      return this.sourceElement;
   }

   @Override
   public String toString() {
      return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ")";
   }

   @Override
   public int hashCode() {
      // The hash folds with multiplier 31 in declaration order: with field hashes a, b, c and d,
      // the result is ((a*31+b)*31+c)*31+d, wrapping silently as int arithmetic.
      int result = this.nameResolver.hashCode();
      result = result * 31 + this.classProto.hashCode();
      result = result * 31 + this.metadataVersion.hashCode();
      result = result * 31 + this.sourceElement.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClassData)) {
         return false;
      } else {
         ClassData that = (ClassData)other;
         // Fields are compared in the same order as in hashCode, and the comparison stops at the
         // first mismatch.
         if (!Intrinsics.areEqual(this.nameResolver, that.nameResolver)) {
            return false;
         } else if (!Intrinsics.areEqual(this.classProto, that.classProto)) {
            return false;
         } else if (!Intrinsics.areEqual(this.metadataVersion, that.metadataVersion)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sourceElement, that.sourceElement);
         }
      }
   }
}
