/*
 * Declares a Binder interface, since it extends IInterface. Most of its calls take an LV4 request
 * together with bundles, payloads, records or string keys, and either send data or return lists,
 * bytes, text or an nI4. Most methods declare RemoteException, the checked exception a Binder call
 * raises when the remote side fails. sendPayload, queryWithBundle, sendRecord and queryForRequest
 * are the four that do not.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import app.core.AV4;
import app.core.CH4;
import app.core.EO4;
import app.core.HO4;
import app.core.KJ4;
import app.core.LV4;
import app.core.PU4;
import app.core.nI4;
import app.core.pH4;

public interface MeasurementService extends IInterface {
    void sendPayload(KJ4 payload, String first, String second);

    void sendBundle(Bundle bundle, LV4 request) throws RemoteException;

    /**
     * The list-returning methods use a raw List, so element types are not fixed here and callers
     * must cast the items.
     */
    List queryByKeys(String first, String second, boolean flag, LV4 request) throws RemoteException;

    List queryWithBundle(LV4 request, Bundle bundle);

    void sendExtra(LV4 request, pH4 extra) throws RemoteException;

    void sendRecord(CH4 record);

    List queryForRequest(LV4 request, boolean flag);

    void requestWithListener(LV4 request, PU4 item, HO4 listener) throws RemoteException;

    List queryByStrings(String first, String second, String third) throws RemoteException;

    void sendBundleWithCallback(LV4 request, Bundle bundle, EO4 callback) throws RemoteException;

    nI4 fetchInfo(LV4 request) throws RemoteException;

    List queryByStringsWithFlag(String first, String second, String third, boolean flag) throws RemoteException;

    /**
     * dispatch, handle, process, submit, apply, deliver and forward share one signature, a single
     * LV4 and no result, and differ only by name here.
     */
    void dispatch(LV4 request) throws RemoteException;

    List queryForRequestByKeys(String first, String second, LV4 request) throws RemoteException;

    void handle(LV4 request) throws RemoteException;

    void process(LV4 request) throws RemoteException;

    void submit(LV4 request) throws RemoteException;

    byte[] encodePayload(KJ4 payload, String first) throws RemoteException;

    void apply(LV4 request) throws RemoteException;

    void sendRecordForRequest(CH4 record, LV4 request) throws RemoteException;

    void deliver(LV4 request) throws RemoteException;

    void sendPayloadForRequest(KJ4 payload, LV4 request) throws RemoteException;

    void sendTimed(long time, String first, String second, String third) throws RemoteException;

    void forward(LV4 request) throws RemoteException;

    String fetchText(LV4 request) throws RemoteException;

    void sendEntry(AV4 entry, LV4 request) throws RemoteException;
}
