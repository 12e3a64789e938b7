/*
 * No-argument function that returns ResultOwner.Host.provideResult for the held host.
 */
package app.core;

public class ResultSupplier implements Function0 {

    public final ResultOwner.Host holder;

    public ResultSupplier(ResultOwner.Host holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return ResultOwner.Host.provideResult(this.holder);
    }
}
