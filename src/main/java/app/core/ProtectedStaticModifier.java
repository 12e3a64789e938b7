/*
 * Singleton visibility kind for protected static members, reported by getName as protected with a
 * marker.
 */
package app.core;

public final class ProtectedStaticModifier extends VisibilityKind {

    public static final ProtectedStaticModifier instance = new ProtectedStaticModifier();

    public ProtectedStaticModifier() {
        super("protected_static", true);
    }

    @Override
    public VisibilityKind unwrap() {
        // Reduces this kind to the plain protected kind, so anything comparing unwrapped kinds
        // treats the two alike.
        return VisibilityComparator.ProtectedKind.instance;
    }

    @Override
    public String getName() {
        return "protected/*protected static*/";
    }
}
