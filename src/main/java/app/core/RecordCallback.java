/*
 * Binder interface that receives a list of records; calls may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RecordCallback extends IInterface {
   void onRecordsReceived(List records) throws RemoteException;
}
