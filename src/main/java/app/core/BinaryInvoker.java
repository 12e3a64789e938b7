/*
 * Adapts ExpressionEvaluator.evaluate to the two-argument Function2 interface through one shared
 * stateless instance.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public class BinaryInvoker implements Function2 {
    public static final BinaryInvoker INSTANCE = new BinaryInvoker();

    @Override
    public Object invoke(Object first, Object second) {
        // Casts the arguments to ExpressionContext and MemberSignature first, so arguments of
        // other types fail with ClassCastException.
        return ExpressionEvaluator.evaluate((ExpressionContext) first, (MemberSignature) second);
    }
}
