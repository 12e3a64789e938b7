/*
 * Holds an arithmetic sequence of chars from first toward last by a non-zero step, with last fixed
 * at construction from ProgressionHelper.lastElement. Iteration hands first, last and step to
 * CharStepIterator. Equality and hashing treat all empty progressions as equal. toString prints
 * ascending and descending forms differently.
 */
package app.core;

public class CharProgression implements Iterable, DialogMarker {

    public final char first;
    public final char last;
    public final int step;
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CharProgression(char c, char c2, int i) {
        // A zero step would never move from first.
        if (i == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Int.MIN_VALUE has no positive int counterpart, and toString negates a negative step.
        if (i == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = c;
        // The stored last is the result of ProgressionHelper.lastElement on the int char codes,
        // not c2 as given.
        this.last = (char) ProgressionHelper.lastElement((int) c, (int) c2, i);
        this.step = i;
    }

    public final char getFirst() {
        return this.first;
    }

    public final char getLast() {
        return this.last;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CharProgression) {
            // Two empty progressions are equal whatever their bounds and step; otherwise first,
            // last and step must all match.
            if (!isEmpty() || !((CharProgression) obj).isEmpty()) {
                char c = this.first;
                CharProgression charProgression = (CharProgression) obj;
                if (c != charProgression.first || this.last != charProgression.last || this.step != charProgression.step) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public CharIteratorBase iterator() {
        return new CharStepIterator(this.first, this.last, this.step);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // All empty progressions share -1, which agrees with equals treating them as equal.
            return -1;
        }
        // Example: 'a' (97) to 'c' (99) with step 1 gives (97*31+99)*31+1 = 3106*31+1 = 96287.
        return (((this.first * 31) + this.last) * 31) + this.step;
    }

    public boolean isEmpty() {
        // A positive step is empty when first is above last, and a negative step when first is
        // below last. first equal to last is one element either way.
        if (this.step > 0) {
            if (Intrinsics.compare(this.first, this.last) > 0) {
                return true;
            }
        } else if (Intrinsics.compare(this.first, this.last) < 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        int i = this.step;
        if (i > 0) {
            sb = new StringBuilder();
            sb.append(this.first);
            sb.append("..");
            sb.append(this.last);
            sb.append(" step ");
            i = this.step;
        } else {
            sb = new StringBuilder();
            sb.append(this.first);
            sb.append(" downTo ");
            sb.append(this.last);
            sb.append(" step ");
            // A descending progression prints its step as a positive number, so step -2 prints as
            // "downTo ... step 2".
            i = -i;
        }
        sb.append(i);
        return sb.toString();
    }
}
