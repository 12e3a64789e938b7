/*
 * Chains several Ge4 transformations so that each one's output becomes the next one's input, in
 * the collection's iteration order, and the last output is returned. Intermediate outputs are
 * recycled along the way. The same sequence feeds the MessageDigest and decides equals and
 * hashCode, so two chains match only when their held transformation collections are equal.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation implements Ge4 {

    /**
     * Either a fixed-size list view backed by the constructor's varargs array, or the caller's
     * collection stored by reference.
     */
    public final Collection<? extends Ge4> b;

    @SafeVarargs
    public MultiTransformation(@NonNull Ge4... transformations) {
        // Without this check, an empty chain would make a return the input resource unchanged.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.b = Arrays.asList(transformations);
    }

    public MultiTransformation(@NonNull Collection<? extends Ge4> transformations) {
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // The collection is stored as given, so later changes the caller makes to it also change
        // this chain.
        this.b = transformations;
    }

    @Override
    public Rf3 a(Context context, Rf3 resource, int outWidth,
            int outHeight) {
        Rf3 previous = resource;

        for (Ge4 transformation : b) {
            Rf3 transformed = transformation.a(context, previous, outWidth, outHeight);
            // Intermediate results are released; the original input and the new result are kept
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        // The last transformation's output; the caller owns it, and it may be the original
        // resource if every step returned its input.
        return previous;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // All transformations update the same digest one after another, in chain order.
        for (Ge4 transformation : b) {
            transformation.b(messageDigest);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof MultiTransformation) {
            MultiTransformation that = (MultiTransformation) other;
            // When both sides hold lists, this requires the same transformations in the same
            // order.
            return b.equals(that.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }
}
