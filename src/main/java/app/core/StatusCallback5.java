/*
 * Binder interface for receiving a Status callback. Stub turns an incoming transaction into a call
 * to onResult. asInterface picks a same-process implementation or a StatusCallbackProxy around the
 * binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public interface StatusCallback5 extends IInterface {
  void onResult(Status status);

  public static abstract class Stub extends zab implements StatusCallback5 {
    /**
     * A null binder yields null. A binder whose local interface is already a StatusCallback5 is
     * used directly, with no proxy. Any other binder is wrapped in StatusCallbackProxy.
     */
    @NonNull
    public static StatusCallback5 asInterface(@NonNull IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.api.internal.IStatusCallback");
      if (queryLocalInterface instanceof StatusCallback5) {
        return (StatusCallback5) queryLocalInterface;
      }
      return new StatusCallbackProxy(iBinder);
    }

    /**
     * Only transaction code 1 is handled. It reads a Status from the parcel, then calls onResult
     * and returns true. Any other code returns false.
     */
    @Override
    public final boolean zaa(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        return false;
      }
      Status status = (Status) zac.zaa(data, Status.CREATOR);
      zac.zab(data);
      onResult(status);
      return true;
    }

    public Stub() {
      super("com.google.android.gms.common.api.internal.IStatusCallback");
    }
  }
}
