/*
 * Declares an empty abstract class with no members; it can only act as a common supertype.
 */
package app.core;

public abstract class BaseModel2 {
}
