/*
 * Client-side Binder proxy for the IGoogleCertificatesApi interface. Each method writes its
 * arguments into a Parcel from zza(), sends a transaction with a fixed code through zzB, reads the
 * reply, recycles it and returns the decoded value. The two lookup methods decode a
 * CertificatesLookupResponse through its CREATOR. The other two methods read a boolean.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class GoogleCertificatesProxy extends zza implements GoogleCertificatesApi {
    public GoogleCertificatesProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final CertificatesLookupResponse lookupCertificates(CertificatesLookupQuery query) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, query);
        // This method and lookupCertificatesV2 send the same kind of query and differ only in
        // transaction code, 6 here and 8 there.
        Parcel reply = zzB(6, data);
        CertificatesLookupResponse response = (CertificatesLookupResponse) zzc.zza(reply, CertificatesLookupResponse.CREATOR);
        // The reply is recycled only after the response has been read from it.
        reply.recycle();
        return response;
    }

    @Override
    public final CertificatesLookupResponse lookupCertificatesV2(CertificatesLookupQuery query) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, query);
        Parcel reply = zzB(8, data);
        CertificatesLookupResponse response = (CertificatesLookupResponse) zzc.zza(reply, CertificatesLookupResponse.CREATOR);
        reply.recycle();
        return response;
    }

    @Override
    public final boolean isCertificateTrusted(CertificatesQuery query, ObjectWrapper wrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, query);
        // The wrapper is written after the query; the reply is read back as a boolean.
        zzc.zze(data, wrapper);
        Parcel reply = zzB(5, data);
        boolean result = zzc.zzf(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean zzi() throws RemoteException {
        // Sends no arguments of its own, only the Parcel that zza() returns.
        Parcel reply = zzB(7, zza());
        boolean result = zzc.zzf(reply);
        reply.recycle();
        return result;
    }
}
