/*
 * Immutable axis-aligned rectangle in double coordinates that implements Item2, with left ≤ right
 * and top ≤ bottom. Overlap tests go to RectangleIntersection, reading fields directly when the
 * other item is a Rectangle and using getters otherwise. Equality compares all four edges under
 * Double semantics.
 */
package app.core;

import java.util.Objects;
import java.util.Optional;

/**
 * Axis aligned rectangle.
 */
public final class Rectangle implements Item2 {

    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    /**
     * Equal edges pass both checks, so a zero-size rectangle such as (2, 3, 2, 3) is accepted.
     * Both orderings go through Checks.checkArgument before any field is set.
     */
    public Rectangle(double left, double top, double right, double bottom) {
        Checks.checkArgument(right >= left);
        Checks.checkArgument(bottom >= top);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Rectangle of(double left, double top, double right, double bottom) {
        return new Rectangle(left, top, right, bottom);
    }

    @Override
    public double getLeft() {
        return this.left;
    }

    @Override
    public double getTop() {
        return this.top;
    }

    @Override
    public double getRight() {
        return this.right;
    }

    @Override
    public double getBottom() {
        return this.bottom;
    }

    /**
     * True here, since every edge is stored as a double.
     */
    @Override
    public boolean isDoublePrecision() {
        return true;
    }

    @Override
    public Item2 intersect(Item2 other) {
        return new Rectangle(
                min(left, other.getLeft()),
                min(top, other.getTop()),
                max(right, other.getRight()),
                max(bottom, other.getBottom()));
    }

    @Override
    public boolean intersects(Item2 other) {
        if (other instanceof Rectangle) {
            return intersectsRect((Rectangle) other);
        } else {
            return RectangleIntersection.rectanglesIntersect(
                    left, top, right, bottom, other.getLeft(), other.getTop(), other.getRight(), other.getBottom());
        }
    }

    public final boolean intersectsRect(Rectangle other) {
        return RectangleIntersection.rectanglesIntersect(
                left, top, right, bottom, other.left, other.top, other.right, other.bottom);
    }

    /**
     * toRect and asRect both return this same object rather than a new rectangle.
     */
    @Override
    public Item2 toRect() {
        return this;
    }

    @Override
    public ItemHolder asRect() {
        return this;
    }

    /**
     * Plain comparison helpers: min(2.0, 5.0) returns 2.0 and max(2.0, 5.0) returns 5.0; on a tie
     * both return that same value.
     */
    public static double min(double one, double other) {
        if (one < other) {
            return one;
        } else {
            return other;
        }
    }

    public static double max(double one, double other) {
        if (one < other) {
            return other;
        } else {
            return one;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Unlike ==, Double.equals treats NaN as equal to itself and 0.0 as different from -0.0,
        // which keeps equals consistent with Objects.hash over the boxed edges.
        Optional<Rectangle> castOpt = ObjectCasts.castOptional(obj, Rectangle.class);
        return castOpt.isPresent()
                && Double.valueOf(left).equals(castOpt.get().left)
                && Double.valueOf(right).equals(castOpt.get().right)
                && Double.valueOf(top).equals(castOpt.get().top)
                && Double.valueOf(bottom).equals(castOpt.get().bottom);
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, top, right, bottom);
    }

    @Override
    public String toString() {
        // Labels x1/y1 stand for left/top and x2/y2 for right/bottom.
        return "Rectangle [x1=" + left + ", y1=" + top + ", x2=" + right + ", y2=" + bottom + "]";
    }
}
