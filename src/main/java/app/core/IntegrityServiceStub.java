/*
 * Turns a raw IBinder into an IntegrityService. A local object registered under the fixed
 * descriptor string is returned directly, any other binder is wrapped in an IntegrityServiceProxy,
 * and null yields null.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IntegrityServiceStub extends BinderBase implements IntegrityService {
    public static IntegrityService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        if (queryLocalInterface instanceof IntegrityService) {
            return (IntegrityService) queryLocalInterface;
        }
        return new IntegrityServiceProxy(iBinder);
    }

    protected IntegrityServiceStub() {
        super(null);
    }
}
