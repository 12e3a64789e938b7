/*
 * Empty marker interface. Implementing it adds no members to a type.
 */
package app.core;

public interface Tagged2 {
}
