/*
 * A no-argument callback that SdkCore sets as an AuthMain's cleanup. Invoking it removes that
 * appId's entry from SdkCore's shared instance map.
 */
package app.core;

import java.util.Map;

public final class InstanceRemover extends LambdaBase implements Function0 {
    public final InitRequest initParams;

    @Override
    public Object invoke() {
        removeInstance();
        return Unit.INSTANCE;
    }

    public final void removeInstance() {
        Map map = SdkCore.getInstances();
        InitRequest params = this.initParams;
        // Locks the same map that getOrCreate locks, so a removal cannot interleave with a
        // lookup-and-create for that appId.
        synchronized (map) {
            SdkCore.getInstances().remove(params.getAppId());
            Unit unit = Unit.INSTANCE;
        }
    }

    public InstanceRemover(InitRequest initRequest) {
        super(0);
        this.initParams = initRequest;
    }
}
