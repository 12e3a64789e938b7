/*
 * Stateless shared callback that passes each value to AbstractTypeEnhancer.enhance and returns the
 * result.
 */
package app.core;

public class ValueMapper implements UnaryCallback {
    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public Object invoke(Object it) {
        return AbstractTypeEnhancer.enhance(it);
    }
}
