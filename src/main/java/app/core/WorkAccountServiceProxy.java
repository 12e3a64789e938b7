/*
 * Binder proxy for a remote work account service. Each method gets a Parcel from zza(), writes its
 * arguments in a fixed order and passes it to zzc with its own code: 1 for setAutoSync, 2 for
 * unregisterAccount and 3 for registerAccount. Argument order and codes must match the remote side
 * exactly.
 */
package app.core;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;

public final class WorkAccountServiceProxy extends zza implements WorkAccountService {
    public WorkAccountServiceProxy(IBinder iBinder) {
        // The interface descriptor identifies the remote interface and must match the one the
        // service side declares.
        super(iBinder, "com.google.android.gms.auth.account.IWorkAccountService");
    }

    @Override // app.core.WorkAccountService
    public final void setAutoSync(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel, enabled);
        zzc(1, parcel);
    }

    @Override // app.core.WorkAccountService
    public final void unregisterAccount(AccountService accountService, String str) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountService);
        // The string is written after the service reference, in the order the remote side reads
        // them.
        parcel.writeString(str);
        zzc(2, parcel);
    }

    @Override // app.core.WorkAccountService
    public final void registerAccount(AccountService accountService, Account account) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountService);
        // The Account is written after the service reference, using the same zzc helper pattern as
        // the other arguments.
        zzc.zzd(parcel, account);
        zzc(3, parcel);
    }
}
