/*
 * Binder stub base for WorkAccountService; asInterface turns an IBinder into a WorkAccountService
 * and returns null for a null binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.auth.zzb;

public abstract class WorkAccountServiceStub extends zzb implements WorkAccountService {
    public static WorkAccountService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
        // A same-process binder whose local interface already implements the type is returned as
        // is; otherwise calls go through a new WorkAccountServiceProxy.
        return queryLocalInterface instanceof WorkAccountService ? (WorkAccountService) queryLocalInterface : new WorkAccountServiceProxy(iBinder);
    }

    protected WorkAccountServiceStub() {
        super(null);
    }
}
