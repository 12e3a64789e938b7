/*
 * An empty abstract base with no members, used only as a common supertype.
 */
package app.core;

public abstract class BaseModel3 {
}
