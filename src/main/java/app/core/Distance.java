/*
 * A measurable distance type. compareTo orders two distances by comparing the distance from base
 * to other against zero, through NumericUtils.compare.
 */
package app.core;

public interface Distance extends Measurable2, Comparable {

    long distanceTo(Distance distance);

    abstract class DistanceComparison {
        public static int compareTo(Distance base, Distance other) {
            Intrinsics.checkNotNullParameter(other, "other" );
            return NumericUtils.compare(base.distanceTo(other), NumericUtils.Companion.getZERO());
        }
    }
}
