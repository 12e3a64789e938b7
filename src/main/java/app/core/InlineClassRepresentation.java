/*
 * Holds the property name and the type that an inline class wraps. a(name) reports whether name
 * equals the stored property name, and toString shows both parts.
 */
package app.core;

public final class InlineClassRepresentation extends Hq4 {
    public final mr2 underlyingPropertyName;
    public final wi3 underlyingType;

    public InlineClassRepresentation(mr2 underlyingPropertyName, wi3 underlyingType) {
        super(null);
        pp1.l(underlyingPropertyName, "underlyingPropertyName");
        pp1.l(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    public final mr2 getUnderlyingPropertyName() {
        return this.underlyingPropertyName;
    }

    public final wi3 getUnderlyingType() {
        return this.underlyingType;
    }

    /**
     * Only the name is compared; the underlying type has no part in the answer.
     */
    @Override
    public boolean a(mr2 name) {
        pp1.l(name, "name");
        return pp1.g(this.underlyingPropertyName, name);
    }

    @Override
    public String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ")";
    }
}
