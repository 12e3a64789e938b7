/*
 * Builds names by turning a string into an mr2 through mr2.g and appending it. The root variants
 * append to an X11 and convert the result with m(); the plain variants append straight to a W11.
 * appendName and appendRootName only delegate.
 */
package app.core;

public abstract class IdentifierNamesKt {
    public static final W11 appendName(final W11 fqName, final String s) {
        return appendIdentifier(fqName, s);
    }

    public static final W11 appendRootName(final X11 fqNameUnsafe, final String s) {
        return appendRootIdentifier(fqNameUnsafe, s);
    }

    public static final W11 appendIdentifier(final W11 fqName, final String s) {
        final mr2 name = mr2.g(s);
        pp1.k(name, "identifier(...)");
        return fqName.b(name);
    }

    public static final W11 appendRootIdentifier(final X11 fqNameUnsafe, final String s) {
        final mr2 name = mr2.g(s);
        pp1.k(name, "identifier(...)");
        return fqNameUnsafe.b(name).m();
    }
}
