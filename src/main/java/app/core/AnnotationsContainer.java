/*
 * Wraps an Annotations value as a mergeable attribute. Merging composes two wrapped values into a
 * new container, and intersecting keeps a container only when both sides are equal. Equality and
 * hashing depend solely on the wrapped annotations.
 */
package app.core;

public final class AnnotationsContainer extends MergeableAttribute {
    public final Annotations annotations;

    /**
     * Casts the argument, so passing any other MergeableAttribute subtype throws
     * ClassCastException.
     */
    @Override
    public MergeableAttribute merge(MergeableAttribute attribute) {
        return mergeWith((AnnotationsContainer) attribute);
    }

    @Override
    public KeyedValue getTypeKey() {
        return Reflection.getOrCreateKotlinClass(AnnotationsContainer.class);
    }

    @Override
    public MergeableAttribute intersect(MergeableAttribute attribute) {
        return intersectWith((AnnotationsContainer) attribute);
    }

    public AnnotationsContainer(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        this.annotations = annotations;
    }

    /**
     * A null other yields this same instance; otherwise a new container holds the composed
     * annotations.
     */
    public AnnotationsContainer mergeWith(AnnotationsContainer other) {
        return other == null ? this : new AnnotationsContainer(AnnotationUtils.compose(this.annotations, other.annotations));
    }

    public final Annotations getAnnotations() {
        return this.annotations;
    }

    /**
     * Returns null whenever the two containers hold different annotations, including when other is
     * null.
     */
    public AnnotationsContainer intersectWith(AnnotationsContainer other) {
        if (Intrinsics.areEqual(other, this)) {
            return this;
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof AnnotationsContainer) && Intrinsics.areEqual(((AnnotationsContainer) obj).annotations, this.annotations);
    }

    @Override
    public int hashCode() {
        return this.annotations.hashCode();
    }
}
