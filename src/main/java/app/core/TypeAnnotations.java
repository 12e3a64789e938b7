/*
 * Builds a LazyAnnotations for an annotations owner within a resolver context, rejecting null for
 * either argument.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeAnnotations {
    public static final AnnotationSet create(ResolverContext resolverContext, AnnotationsOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(resolverContext, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyAnnotations(resolverContext, annotationsOwner, false, 4, null);
    }
}
