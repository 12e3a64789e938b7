/*
 * Empty abstract base class with no members, behaviour or fields.
 */
package app.core;

public abstract class AbstractBase5 {
}
