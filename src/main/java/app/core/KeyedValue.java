/*
 * Contract for an item with a key, a label, an enabled flag and a value test.
 */
package app.core;

public interface KeyedValue extends KeyHolder, Annotated, Marker4 {

    boolean matchesValue(Object obj);
    @Override
    int hashCode();

    String getKey();

    String getLabel();
    boolean isEnabled();
}
