/*
 * Empty marker interface with no members, usable only as a common type for tagging.
 */
package app.core;

public interface Tag {
}
