/*
 * Describes a named property by its default value, value type matcher and converter.
 */
package app.core;

public interface PropertyDescriptor {

    String getName();
    Object getDefaultValue();
    ValueMatcher getValueType();
    Icon getConverter();
}
