/*
 * Wraps one annotation argument value together with its AnnotationName, and the companion factory
 * chooses the concrete wrapper from the value's runtime type. The checks in create run in a fixed
 * order: enum, nested annotation, object array, Class, then literal for everything else. Because
 * of that order, an enum constant never reaches the literal branch.
 */
package app.core;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotationArgument implements HasName {
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);
    public final AnnotationName name;

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Primitive arrays such as int[] are not Object[], so they fall through to
         * LiteralArgument. A null value fails the not-null check before any branch, while a null
         * name is passed on unchecked.
         */
        public final AnnotationArgument create(Object obj, AnnotationName annotationName) {
            Intrinsics.checkNotNullParameter(obj, "value");
            if (ClassChecks.isEnum(obj.getClass())) {
                return new EnumArgument(annotationName, (Enum) obj);
            }
            if (obj instanceof Annotation) {
                return new NestedAnnotationArgument(annotationName, (Annotation) obj);
            }
            if (obj instanceof Object[]) {
                return new ArrayArgument(annotationName, (Object[]) obj);
            }
            if (obj instanceof Class) {
                return new ReflectClass(annotationName, (Class) obj);
            }
            return new LiteralArgument(annotationName, obj);
        }
    }

    public AnnotationArgument(AnnotationName annotationName) {
        this.name = annotationName;
    }

    public AnnotationArgument(AnnotationName annotationName, DefaultConstructorMarker defaultConstructorMarker) {
        this(annotationName);
    }

    @Override
    public AnnotationName getName() {
        return this.name;
    }
}
