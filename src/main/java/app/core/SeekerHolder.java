/*
 * A HolderBase subclass that adds no members of its own.
 */
package app.core;

public class SeekerHolder extends HolderBase {
}
