/*
 * An immutable value object describing how a Java type is being used during resolution. It holds
 * the usage kind, the flexibility, a raw flag, an annotation-parameter flag, the type parameters
 * already visited, and an optional default type. The with* methods derive changed copies through
 * copy$default, whose bitmask picks which fields keep their current value. equals and hashCode
 * both leave out visitedTypeParameters, so two attributes that differ only in visited parameters
 * compare equal.
 */
package app.core;

import java.util.Set;

public final class JavaTypeAttributes extends TypeUsageAttributes {
   public final TypeUsageKind howThisTypeIsUsed;
   public final FlexibilityKind flexibility;
   public final boolean isRaw;
   public final boolean isForAnnotationParameter;
   public final Set visitedTypeParameters;
   public final ResolvedType defaultType;

   public JavaTypeAttributes(TypeUsageKind howThisTypeIsUsed, FlexibilityKind flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, ResolvedType defaultType, int mask, DefaultArgsMarker defaultArgsMarker) {
      // Defaulting constructor: a set bit in the mask replaces that argument with its default. Bit
      // 2 gives INFLEXIBLE, bit 4 gives isRaw false, bit 8 gives isForAnnotationParameter false,
      // bit 16 gives null visited parameters, and bit 32 gives a null default type.
      // howThisTypeIsUsed has no default.
      this(howThisTypeIsUsed, (mask & 2) != 0 ? FlexibilityKind.INFLEXIBLE : flexibility, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : visitedTypeParameters, (mask & 32) != 0 ? null : defaultType);
   }

   public JavaTypeAttributes(TypeUsageKind howThisTypeIsUsed, FlexibilityKind flexibility, boolean isRaw, boolean isForAnnotationParameter, Set<? extends TypeParameterInfo> visitedTypeParameters, ResolvedType defaultType) {
      super(howThisTypeIsUsed, visitedTypeParameters, defaultType);
      RuntimeChecks.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
      RuntimeChecks.checkNotNullParameter(flexibility, "flexibility");
      this.howThisTypeIsUsed = howThisTypeIsUsed;
      this.flexibility = flexibility;
      this.isRaw = isRaw;
      this.isForAnnotationParameter = isForAnnotationParameter;
      this.visitedTypeParameters = visitedTypeParameters;
      this.defaultType = defaultType;
   }

   /**
    * Each set bit keeps the field from attributes, and each clear bit takes the passed argument:
    * bit 1 usage kind, 2 flexibility, 4 isRaw, 8 isForAnnotationParameter, 16
    * visitedTypeParameters, 32 defaultType.
    */
   public static JavaTypeAttributes copy$default(JavaTypeAttributes attributes, TypeUsageKind howThisTypeIsUsed, FlexibilityKind flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, ResolvedType defaultType, int mask, Object marker) {
      return attributes.copy((mask & 1) != 0 ? attributes.howThisTypeIsUsed : howThisTypeIsUsed, (mask & 2) != 0 ? attributes.flexibility : flexibility, (mask & 4) != 0 ? attributes.isRaw : isRaw, (mask & 8) != 0 ? attributes.isForAnnotationParameter : isForAnnotationParameter, (mask & 16) != 0 ? attributes.visitedTypeParameters : visitedTypeParameters, (mask & 32) != 0 ? attributes.defaultType : defaultType);
   }

   @Override
   public ResolvedType getDefaultType() {
      return this.defaultType;
   }

   @Override
   public TypeUsageKind getHowThisTypeIsUsed() {
      return this.howThisTypeIsUsed;
   }

   @Override
   public Set getVisitedTypeParameters() {
      return this.visitedTypeParameters;
   }

   public final JavaTypeAttributes copy(TypeUsageKind howThisTypeIsUsed, FlexibilityKind flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, ResolvedType defaultType) {
      RuntimeChecks.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
      RuntimeChecks.checkNotNullParameter(flexibility, "flexibility");
      return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof JavaTypeAttributes)) {
         return false;
      }
      JavaTypeAttributes attributes = (JavaTypeAttributes) other;
      // visitedTypeParameters is not compared, which matches hashCode leaving it out.
      return RuntimeChecks.areEqual(attributes.getDefaultType(), getDefaultType()) && attributes.getHowThisTypeIsUsed() == getHowThisTypeIsUsed() && attributes.flexibility == this.flexibility && attributes.isRaw == this.isRaw && attributes.isForAnnotationParameter == this.isForAnnotationParameter;
   }

   public final FlexibilityKind getFlexibility() {
      return this.flexibility;
   }

   public final boolean isForAnnotationParameter() {
      return this.isForAnnotationParameter;
   }

   @Override
   public int hashCode() {
      ResolvedType type = getDefaultType();
      int hashCode;
      if (type != null) {
         hashCode = type.hashCode();
      } else {
         hashCode = 0;
      }
      // Each step computes r + (r*31 + x), which equals r*32 + x with int overflow wrapping. For
      // example, with a null default type r starts at 0, so the first result is just the usage
      // kind's hash.
      int result = hashCode + (hashCode * 31 + getHowThisTypeIsUsed().hashCode());
      int result1 = result + (result * 31 + this.flexibility.hashCode());
      int result2 = result1 + (result1 * 31 + (this.isRaw ? 1 : 0));
      return result2 + (result2 * 31 + (this.isForAnnotationParameter ? 1 : 0));
   }

   public final boolean isRaw() {
      return this.isRaw;
   }

   public final JavaTypeAttributes withRaw(boolean isRaw) {
      // Mask 59 is 32+16+8+2+1, which leaves only bit 4 clear, so only isRaw takes the new value.
      return copy$default(this, null, null, isRaw, false, null, null, 59, null);
   }

   public JavaTypeAttributes withDefaultType(ResolvedType defaultType) {
      // Mask 31 is 1+2+4+8+16, which leaves only bit 32 clear, so only defaultType is replaced. A
      // null argument clears it.
      return copy$default(this, null, null, false, false, null, defaultType, 31, null);
   }

   public final JavaTypeAttributes withFlexibility(FlexibilityKind flexibility) {
      RuntimeChecks.checkNotNullParameter(flexibility, "flexibility");
      // Mask 61 is 32+16+8+4+1, which leaves only bit 2 clear, so only flexibility changes.
      return copy$default(this, null, flexibility, false, false, null, null, 61, null);
   }

   @Override
   public JavaTypeAttributes withNewVisitedTypeParameter(TypeParameterInfo typeParameter) {
      RuntimeChecks.checkNotNullParameter(typeParameter, "typeParameter");
      // Mask 47 is 32+8+4+2+1, which leaves only bit 16 clear. The visited set becomes the old set
      // plus typeParameter, or a one-element set when none existed yet.
      return copy$default(this, null, null, false, false, getVisitedTypeParameters() != null ? SetOperations.plus(getVisitedTypeParameters(), typeParameter) : SetFactory.setOf(typeParameter), null, 47, null);
   }

   @Override
   public String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw
              + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ")";
   }
}
