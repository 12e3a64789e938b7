/*
 * Action that, when invoked, returns ResultOwner.computeValue for the stored source, so a new
 * value is computed on each call.
 */
package app.core;

public class ValueSupplier3 implements Action {

    public final ResultOwner source;

    public ValueSupplier3(ResultOwner result) {
        this.source = result;
    }

    @Override
    public Object invoke() {
        return ResultOwner.computeValue(this.source);
    }

}
