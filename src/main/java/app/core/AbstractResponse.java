/*
 * Another memberless abstract class; subclasses get no state or behaviour.
 */
package app.core;

public abstract class AbstractResponse {
}
