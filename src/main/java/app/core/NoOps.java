/*
 * Holds an empty static method that can be passed wherever a do-nothing action is needed.
 */
package app.core;

public abstract class NoOps {
    public static void noOp() {
    }
}
