/*
 * Binder interface with one callback that receives a ResultParcel.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultListener2 extends IInterface {
    void onResult(ResultParcel resultParcel) throws RemoteException;
}
