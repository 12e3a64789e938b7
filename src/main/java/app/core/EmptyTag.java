/*
 * A Tag implementation with no members, usable wherever a Tag is needed that carries nothing.
 */
package app.core;

public final class EmptyTag implements Tag {
}
