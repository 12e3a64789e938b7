/*
 * Three outcome states for an operation: SUCCESS, PENDING or ERROR.
 */
package app.core;

public enum OperationState {
    SUCCESS,
    PENDING,
    ERROR
}
