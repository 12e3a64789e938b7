package app.core;

/**
 * String lookup by integer ID. hasString can be checked before calling the getters.
 */
public interface StringResources2 {
    boolean hasString(int id);

    String getStringName(int id);

    String getString(int id);
}
