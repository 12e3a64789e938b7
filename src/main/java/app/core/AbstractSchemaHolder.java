/*
 * Abstract Parcelable base whose subclasses must each supply their Schema.
 */
package app.core;

public abstract class AbstractSchemaHolder extends AbstractParcelable {
    public abstract Schema getSchema();
}
