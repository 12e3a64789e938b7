/*
 * Marker interface; adds no members to FunctionDeclaration.
 */
package app.core;

public interface SyncableRecord2 extends FunctionDeclaration {
}
