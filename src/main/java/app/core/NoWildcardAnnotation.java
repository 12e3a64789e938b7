/*
 * Runtime instance of the RuntimeMarker3 annotation, shared as a singleton. addIfAbsent returns
 * the given array unchanged when it already holds a RuntimeMarker3; otherwise it returns a new
 * array with this instance at index 0 followed by the originals. equals accepts any
 * RuntimeMarker3, and hashCode is 0, as the Annotation contract gives for an annotation without
 * members.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class NoWildcardAnnotation implements RuntimeMarker3 {
    public static final RuntimeMarker3 instance = new NoWildcardAnnotation();

    public static Annotation[] addIfAbsent(Annotation[] annotations) {
        if (AnnotationUtils.contains(annotations, RuntimeMarker3.class)) {
            return annotations;
        } else {
            // For example, an array of two annotations becomes a new array of three, and the input
            // array is left unmodified.
            Annotation[] newArray = new Annotation[annotations.length + 1];
            newArray[0] = instance;
            System.arraycopy(annotations, 0, newArray, 1, annotations.length);
            return newArray;
        }
    }

    @Override
    public Class annotationType() {
        return RuntimeMarker3.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RuntimeMarker3;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + RuntimeMarker3.class.getName() + "()";
    }
}
