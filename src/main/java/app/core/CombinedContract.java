/*
 * Joins StatusCallback and CompletionListener into one type and adds no members.
 */
package app.core;

public interface CombinedContract extends StatusCallback, CompletionListener {
}
