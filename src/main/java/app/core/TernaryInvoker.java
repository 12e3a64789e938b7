/*
 * Adapts FunctionConstants.ignoreThreeArgsWithUnit to the three-argument TriFunction interface
 * through one shared instance.
 */
package app.core;

public class TernaryInvoker implements TriFunction {
    public static final TernaryInvoker INSTANCE = new TernaryInvoker();

    @Override
    public Object invoke(Object first, Object second, Object third) {
        return FunctionConstants.ignoreThreeArgsWithUnit(first, second, third);
    }
}
