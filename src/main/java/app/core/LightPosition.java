/*
 * Holds an immutable light position as three spherical coordinates and turns it into a bindgen
 * Value, with value-based equality, hashing and a readable toString.
 */
package app.core;

import com.mapbox.bindgen.Value;

public final class LightPosition {

    public static final Companion Companion = new Companion(null);
    public final double radialCoordinate;
    public final double azimuthalAngle;
    public final double polarAngle;

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }
    }

    public LightPosition(double radialCoordinate, double azimuthalAngle, double polarAngle) {
        this.radialCoordinate = radialCoordinate;
        this.azimuthalAngle = azimuthalAngle;
        this.polarAngle = polarAngle;
    }

    public final Value toValue() {
        // The array order is fixed as radial, azimuthal, polar; for example, (1.5, 90.0, 45.0)
        // becomes [1.5, 90.0, 45.0].
        return ValueFactory.Companion.fromDoubles(new double[]{this.radialCoordinate, this.azimuthalAngle, this.polarAngle});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightPosition)) {
            return false;
        }
        LightPosition lightPosition = (LightPosition) other;
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ, which
        // agrees with Double.hashCode below.
        if (Double.compare(this.radialCoordinate, lightPosition.radialCoordinate) != 0 || Double.compare(this.azimuthalAngle, lightPosition.azimuthalAngle) != 0 || Double.compare(this.polarAngle, lightPosition.polarAngle) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.radialCoordinate);
        // Combines the three hashes as (h(r) * 31 + h(a)) * 31 + h(p), so swapping the azimuthal
        // and polar values usually changes the hash.
        return (((result * 31) + Double.hashCode(this.azimuthalAngle)) * 31) + Double.hashCode(this.polarAngle);
    }

    @Override
    public String toString() {
        return "LightPosition(radialCoordinate=" + this.radialCoordinate + ", azimuthalAngle=" + this.azimuthalAngle + ", polarAngle=" + this.polarAngle + ")";
    }
}
