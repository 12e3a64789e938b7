/*
 * Interface extending BaseContract without declaring any members of its own.
 */
package app.core;

public interface ServiceContract extends BaseContract {
}
