/*
 * Serializable holder of six mutable NestedValue slots with no logic; serializing it needs every
 * non-null slot to be serializable.
 */
package app.core;

import java.io.Serializable;

public class Snapshot2 implements Serializable {
    public NestedValue primary;
    public NestedValue secondary;
    public NestedValue tertiary;
    public NestedValue quaternary;
    public NestedValue quinary;
    public NestedValue senary;
}
