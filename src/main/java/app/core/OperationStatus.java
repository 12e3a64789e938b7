/*
 * Three outcomes of an operation: succeeded, still pending or failed.
 */
package app.core;

public enum OperationStatus {
	SUCCESS,
	PENDING,
	ERROR
}
