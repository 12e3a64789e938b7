package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectClass extends AnnotationArgument implements QueryResultSource {
    public final Class<?> klass;

    public ReflectClass(AnnotationName annotationName, Class<?> klass2) {
        super(annotationName, null);
        Intrinsics.checkNotNullParameter(klass2, "klass");
        this.klass = klass2;
    }

    /**
     * Builds a new source from klass through ReflectType.Factory on every call; nothing is cached
     * here.
     */
    @Override
    public CompositeMarker getSource() {
        return ReflectType.Factory.create(this.klass);
    }
}
