/*
 * Holds a short constant and resolves its type for a module from the descriptor returned by rW0.b.
 * If there is no descriptor or type, it returns an error type marked NOT_FOUND_UNSIGNED_TYPE.
 */
package app.core;

public final class Gk4 extends El4 {
    public Gk4(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public jz1 a(Ti2 module) {
        pp1.l(module, "module");
        ZQ descriptor = rW0.b(module, qU3.a.E0);
        if (descriptor != null) {
            jM3 type = descriptor.l();
            if (type != null) {
                return type;
            }
        }
        // Reached when the descriptor is null or its type is null.
        return fI0.d(eI0.NOT_FOUND_UNSIGNED_TYPE, "UShort");
    }

    @Override
    public String toString() {
        return ((Number) b()).intValue() + ".toUShort()";
    }
}
