/*
 * A mutable pair of double coordinates; negate flips both signs in place, so (3, -2) becomes (-3,
 * 2).
 */
package com.quadarix.core;

final class Vector2D {
    double x, y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void negate() {
        this.x = -x;
        this.y = -y;
    }

    @Override
    public String toString() {
        return "Vector2D{" + "x=" + x + ", y=" + y + '}';
    }
}
