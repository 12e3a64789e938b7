/*
 * Lookup contract that returns the ClassData for a given ClassId.
 */
package app.core;

public interface Provider3 {

    ClassData provide(ClassId classId);
}
