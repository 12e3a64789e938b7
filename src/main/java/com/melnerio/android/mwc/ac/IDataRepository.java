/*
 * Retrofit service that fetches the JSON config asynchronously into a BleDataFile.
 */
package com.melnerio.android.mwc.ac;

import retrofit.Callback;
import retrofit.http.GET;

interface IDataRepository {


  @GET("/BleData_Android.json")
  void getData(Callback<BleDataFile> callback);
}
