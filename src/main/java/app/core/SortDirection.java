/*
 * Enum of two sort directions, increasing and decreasing.
 */
package app.core;

public enum SortDirection {
   INCREASING,
   DECREASING;
}
