/*
 * Empty abstract class with no members, behaviour or fields.
 */
package app.core;

public abstract class AbstractRecord2 {
}
