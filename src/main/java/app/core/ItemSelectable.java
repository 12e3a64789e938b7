/*
 * Declares a marker interface that adds no members to StructureNode.
 */
package app.core;

public interface ItemSelectable extends StructureNode {
}
