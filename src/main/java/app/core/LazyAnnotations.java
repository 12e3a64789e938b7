/*
 * Exposes an owner's source annotations as resolved bindings, converting each one through a
 * resolver obtained from the context's storage via memoizeNullable. A lookup by name tries the
 * owner's own annotation first and falls back to a mapped annotation. Iteration resolves every
 * annotation in order, appends the mapped deprecation entry and drops nulls. The isInherited flag
 * is passed to the mapper on each resolution.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Annotations of an owner, resolved lazily and cached as they are requested.
 */
public final class LazyAnnotations implements AnnotationSet {
    public final ResolverContext c;
    public final AnnotationOwner annotationOwner;
    public final boolean isInherited;
    public final ElementMatcher resolver;

    public LazyAnnotations(ResolverContext c, AnnotationOwner annotationOwner, boolean isInherited) {
        super();
        ParamChecks.checkParam(c, "c");
        ParamChecks.checkParam(annotationOwner, "annotationOwner");
        this.c = c;
        this.annotationOwner = annotationOwner;
        this.isInherited = isInherited;
        // The loader is given this instance, so it is created only after c, annotationOwner and
        // isInherited are assigned.
        this.resolver = this.c.getComponents().getStorage().memoizeNullable(new AnnotationLoader(this));
    }

    public LazyAnnotations(ResolverContext c, AnnotationOwner annotationOwner, boolean isInherited, int mask, DefaultArgsMarker marker) {
        // When mask has the 4 bit set, isInherited is forced to false; for example mask 4 gives
        // false and mask 0 keeps the passed value, while marker and other bits are ignored.
        this(c, annotationOwner, (mask & 4) != 0 ? false : isInherited);
    }

    public static Binding resolve(LazyAnnotations annotations, SourceAnnotation annotation) {
        return resolveAnnotation(annotations, annotation);
    }

    public static final Binding resolveAnnotation(LazyAnnotations annotations, SourceAnnotation annotation) {
        ParamChecks.checkParam(annotation, "annotation");
        // annotations itself is not checked, so a null instance fails when its fields are read.
        return AnnotationMapper.instance.mapAnnotation(annotation, annotations.c, annotations.isInherited);
    }

    @Override
    public Binding findAnnotation(QualifiedName fqName) {
        ParamChecks.checkParam(fqName, "fqName");
        SourceAnnotation javaAnnotation = this.annotationOwner.findAnnotation(fqName);
        // A null from the resolver counts as not found and falls through to the mapped lookup.
        Binding annotation = javaAnnotation != null ? (Binding)this.resolver.invoke(javaAnnotation) : null;
        return annotation != null ? annotation : AnnotationMapper.instance.findMapped(fqName, this.annotationOwner, this.c);
    }

    @Override
    public boolean isEmpty() {
        // A deprecated owner with no annotations still counts as non-empty, because iterator can
        // yield a mapped deprecation entry for it.
        return this.annotationOwner.getAnnotations().isEmpty() && !this.annotationOwner.isDeprecated();
    }

    @Override
    public Iterator iterator() {
        // Owner annotations come first in their own order, then the mapped deprecation result;
        // nulls from either source are removed by withoutNulls.
        return withoutNulls(Sequences.asSequence(Sequences.plus(Sequences.map(ListUtils3.asIterable((Iterable)this.annotationOwner.getAnnotations()), this.resolver), AnnotationMapper.instance.findMapped(DependencyContainer.KnownNames.deprecated, this.annotationOwner, this.c))).iterator());
    }

    private static Iterator withoutNulls(Iterator source) {
        // Copies the elements eagerly, so the whole sequence is resolved before the first element
        // is returned.
        ArrayList result = new ArrayList();
        while (source.hasNext()) {
            Object element = source.next();
            if (element != null) {
                result.add(element);
            }
        }
        return result.iterator();
    }

    @Override
    public boolean hasAnnotation(QualifiedName fqName) {
        return AnnotationSet.AnnotationHelpers.hasAnnotation(this, fqName);
    }
}
