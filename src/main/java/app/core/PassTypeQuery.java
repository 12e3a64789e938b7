/*
 * Adds nothing to BaseQuery; it only gives that interface a separate type name.
 */
package app.core;

public interface PassTypeQuery extends BaseQuery {
}
