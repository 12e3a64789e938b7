/*
 * Models JVM types through three nested subclasses: arrays wrapping an element type, object types
 * named by an internal name, and primitive types wrapping a JvmPrimitiveKind. The eight primitive
 * instances are created once as static constants and shared, so every getter for a given kind
 * returns the same object. Companion exposes the same getters through the companion instance.
 * toString hands formatting to JvmTypeFormatter.
 */
package app.core;

public abstract class JvmType {
    /**
     * Companion is built through the ConstructorMarker overload with null; the marker is ignored
     * and only selects that constructor.
     */
    public static final Companion companion = new Companion(null);
    public static final PrimitiveType booleanType = new PrimitiveType(JvmPrimitiveKind.BOOLEAN);
    public static final PrimitiveType charType = new PrimitiveType(JvmPrimitiveKind.CHAR);
    public static final PrimitiveType byteType = new PrimitiveType(JvmPrimitiveKind.BYTE);
    public static final PrimitiveType shortType = new PrimitiveType(JvmPrimitiveKind.SHORT);
    public static final PrimitiveType intType = new PrimitiveType(JvmPrimitiveKind.INT);
    public static final PrimitiveType floatType = new PrimitiveType(JvmPrimitiveKind.FLOAT);
    public static final PrimitiveType longType = new PrimitiveType(JvmPrimitiveKind.LONG);
    public static final PrimitiveType doubleType = new PrimitiveType(JvmPrimitiveKind.DOUBLE);

    /**
     * Subclasses call this overload with null; the marker is never read and the call falls through
     * to the no-argument constructor.
     */
    public JvmType(ConstructorMarker constructorMarker) {
        this();
    }

    public JvmType() {
    }

    public static final PrimitiveType getBooleanType() {
        return booleanType;
    }

    public static final PrimitiveType getByteType() {
        return byteType;
    }

    public static final PrimitiveType getCharType() {
        return charType;
    }

    public static final PrimitiveType getDoubleType() {
        return doubleType;
    }

    public static final PrimitiveType getFloatType() {
        return floatType;
    }

    public static final PrimitiveType getIntType() {
        return intType;
    }

    public static final PrimitiveType getLongType() {
        return longType;
    }

    public static final PrimitiveType getShortType() {
        return shortType;
    }

    /**
     * The text form depends entirely on JvmTypeFormatter, since none of the nested subclasses
     * overrides toString.
     */
    @Override
    public String toString() {
        return JvmTypeFormatter.INSTANCE.format(this);
    }

    public static final class ArrayType extends JvmType {
        /**
         * May itself be an ArrayType, so multi-dimensional arrays are ArrayType instances nested
         * inside one another.
         */
        public final JvmType elementType;

        public ArrayType(JvmType elementType) {
            super(null);
            // elementType is checked right after super, so an ArrayType never holds a null element
            // type.
            NullChecks.checkParameter(elementType, "elementType");
            this.elementType = elementType;
        }

        public final JvmType getElementType() {
            return this.elementType;
        }
    }

    public static final class ObjectType extends JvmType {
        public final String internalName;

        public ObjectType(String internalName) {
            super(null);
            // The check runs after super, so a null name throws before the field is assigned.
            NullChecks.checkParameter(internalName, "internalName");
            this.internalName = internalName;
        }

        public final String getInternalName() {
            return this.internalName;
        }
    }

    public static final class PrimitiveType extends JvmType {
        public final JvmPrimitiveKind primitiveType;

        public PrimitiveType(JvmPrimitiveKind primitiveType) {
            super(null);
            this.primitiveType = primitiveType;
        }

        public final JvmPrimitiveKind getPrimitiveType() {
            return this.primitiveType;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Each Companion getter returns the same shared constant as the matching static getter on
         * JvmType, so identity comparisons between the two paths hold.
         */
        public final PrimitiveType getBooleanType() {
            return JvmType.getBooleanType();
        }

        public final PrimitiveType getByteType() {
            return JvmType.getByteType();
        }

        public final PrimitiveType getCharType() {
            return JvmType.getCharType();
        }

        public final PrimitiveType getDoubleType() {
            return JvmType.getDoubleType();
        }

        public final PrimitiveType getFloatType() {
            return JvmType.getFloatType();
        }

        public final PrimitiveType getIntType() {
            return JvmType.getIntType();
        }

        public final PrimitiveType getLongType() {
            return JvmType.getLongType();
        }

        public final PrimitiveType getShortType() {
            return JvmType.getShortType();
        }
    }
}
