/*
 * Abstract class holding one static method that does nothing and returns at once.
 */
package app.core;

@SuppressWarnings("rawtypes")
public abstract class NoOpHelper2 {
    public static void noOp() {
    }
}
