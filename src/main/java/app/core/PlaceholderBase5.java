/*
 * Empty abstract base type with no members, fields or behaviour.
 */
package app.core;

public abstract class PlaceholderBase5 {
}
