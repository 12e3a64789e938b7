package com.melnerio.android.mwc.ac;

/**
 * Interface for refresh callback
 */
public interface IRefreshCallbacks {

  /**
   * Called when the refresh has finished
   *
   * @param returnCode - A value indicating the return message. It can be one
   *                   of the following:
   *                   <ul>
   *                     <li>{@see BleConfigDataRetriever#REFRESH_SUCCEEDED_DATA_UPDATED}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_SUCCEEDED_DATA_NOT_UPDATED}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_FAILED_COULD_NOT_SAVE_DATA}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_FAILED_NETWORK_ERROR}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_FAILED_CONVERSION_ERROR}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_FAILED_HTTP_ERROR}
   *                     </li>
   *                     <li>{@see
   *                     BleConfigDataRetriever#REFRESH_FAILED_UNEXPECTED_ERROR}
   *                     </li>
   *                   </ul>
   */
  void bleDataRefreshFinished(int returnCode);
}
