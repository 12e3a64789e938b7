/*
 * Interface that adds no members to BaseFilterSource, only a separate name.
 */
package app.core;

public interface FilterSource extends BaseFilterSource {
}
