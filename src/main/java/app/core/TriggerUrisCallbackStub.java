package app.core;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzbo;

import java.util.ArrayList;

public abstract class TriggerUrisCallbackStub extends zzbn implements RecordCallback {
   /**
    * Registers the binder interface descriptor that incoming transactions are matched against.
    */
   public TriggerUrisCallbackStub() {
      super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only transaction code 2 is handled. It reads a typed list of TriggerUri and passes it to
      // onRecordsReceived. Any other code returns false, leaving the transaction unhandled.
      if (code == 2) {
         ArrayList uris = data.createTypedArrayList(TriggerUri.CREATOR);
         zzbo.zzc(data);
         this.onRecordsReceived(uris);
         return true;
      } else {
         return false;
      }
   }
}
