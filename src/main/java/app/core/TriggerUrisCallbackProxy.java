/*
 * Binder proxy for a remote trigger-URIs callback: the constructor passes the binder and the
 * interface descriptor to zzbm, and onRecordsReceived writes the list into the parcel from zza and
 * passes it to zzd with code 2.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbm;

import java.util.List;

public final class TriggerUrisCallbackProxy extends zzbm implements RecordCallback {
    public TriggerUrisCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override
    public final void onRecordsReceived(List list) throws RemoteException {
        Parcel parcel = zza();
        // writeTypedList writes each element through its own writeToParcel, so every element must
        // be Parcelable.
        parcel.writeTypedList(list);
        zzd(2, parcel);
    }
}
