/*
 * noOp is a static method with an empty body, so calling it has no effect.
 */
package app.core;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
