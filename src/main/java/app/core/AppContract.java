/*
 * Declares an interface that adds no members beyond those of BaseContract.
 */
package app.core;

public interface AppContract extends BaseContract {
}
