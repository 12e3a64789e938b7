/*
 * Defines four priority levels; all() builds a new array of them in declaration order on every
 * call.
 */
package app.core;

public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    public static TaskPriority[] all() {
        return new TaskPriority[]{IMMEDIATE, HIGH, NORMAL, LOW};
    }
}
