/*
 * Wraps a name string in a new Qualifier. createName rejects null through the Kotlin parameter
 * check, while createQualifiedName passes the string on unchecked.
 */
package app.core;

/**
 * Creates qualifiers from names.
 */
public abstract class NameFactory {
    public static final Qualifier createName(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");

        return new Qualifier(name);
    }

    public static final Qualifier createQualifiedName(final String name) {
        return new Qualifier(name);
    }
}
