/*
 * Returns ResultOwner.resolveResult for the held owner on each invoke and keeps no cached result.
 */
package app.core;

public class ResultSupplier2 implements Function0 {
    public final ResultOwner owner;

    public ResultSupplier2(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ResultOwner.resolveResult(this.owner);
    }
}
